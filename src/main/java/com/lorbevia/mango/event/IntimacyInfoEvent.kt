/*
 * Event wrapping one IntimacyInfo payload as a read-only property.
 */
package com.lorbevia.mango.event

import com.lorbevia.mango.data.im.payload.IntimacyInfo

class IntimacyInfoEvent(val info: IntimacyInfo)
