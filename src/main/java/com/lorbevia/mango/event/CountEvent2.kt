/*
 * Event carrying a single integer count, read-only after construction.
 */
package com.lorbevia.mango.event

class CountEvent2(val count: Int)
