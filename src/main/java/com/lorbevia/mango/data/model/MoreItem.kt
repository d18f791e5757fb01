/*
 * Mutable item with title, type, message count and mute flag, defaulting to null, 0, 0 and false.
 */
package com.lorbevia.mango.data.model

class MoreItem {
    var title: String? = null
    var type: Int? = 0
    var messageNum = 0
    var mute = false

    constructor(type: Int) {
        this.type = type
    }

    constructor(title: String, num: Int)

    constructor(num: Int, mute: Boolean)

    constructor(title: String, num: Int, mute: Boolean)

}
