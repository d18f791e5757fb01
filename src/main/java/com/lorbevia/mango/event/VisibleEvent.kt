/*
 * Event carrying one boolean visible value, fixed at construction.
 */
package com.lorbevia.mango.event

class VisibleEvent(val visible: Boolean)
