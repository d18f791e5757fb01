/*
 * Event carrying one boolean flag, set once at construction.
 */
package com.lorbevia.mango.event

class FlagEvent2(val flag: Boolean)
