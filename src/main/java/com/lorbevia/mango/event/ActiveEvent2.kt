/*
 * Event carrying one boolean active state, fixed at construction.
 */
package com.lorbevia.mango.event

class ActiveEvent2(val active: Boolean)
