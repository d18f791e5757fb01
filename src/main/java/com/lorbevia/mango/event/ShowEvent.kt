/*
 * Event carrying one boolean show value, fixed at construction.
 */
package com.lorbevia.mango.event

class ShowEvent(val show: Boolean)
