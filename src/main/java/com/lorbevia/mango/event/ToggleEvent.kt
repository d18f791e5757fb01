/*
 * Event carrying one boolean enabled value, fixed at construction.
 */
package com.lorbevia.mango.event

class ToggleEvent(val enabled: Boolean)
