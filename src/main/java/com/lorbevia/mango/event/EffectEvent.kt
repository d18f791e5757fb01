/*
 * Event carrying a Sticker effect, exposed as a read-only property.
 */
package com.lorbevia.mango.event

import com.lorbevia.beauty.entity.Sticker

class EffectEvent(flag: Boolean, val effect: Sticker)
