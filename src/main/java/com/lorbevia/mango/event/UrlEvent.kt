/*
 * Event holding an integer code and optionally a url or a flag. Both two-argument constructors
 * delegate to the code-only one.
 */
package com.lorbevia.mango.event

class UrlEvent {

    var code: Int = 0
        private set
    /**
     * Fields left unset keep their defaults: an empty url and a false flag.
     */
    var url: String = ""
        private set
    var flag: Boolean = false
        private set

    constructor(code: Int) {
        this.code = code
    }

    constructor(code: Int,url: String): this(code) {
        this.url = url
    }

    constructor(code: Int, flag: Boolean):this(code) {
        this.flag = flag
    }
}
