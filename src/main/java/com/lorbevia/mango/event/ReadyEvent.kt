/*
 * Event carrying one boolean ready state, fixed at construction.
 */
package com.lorbevia.mango.event

class ReadyEvent(val ready: Boolean)
