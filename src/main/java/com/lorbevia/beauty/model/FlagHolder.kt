/*
 * Holds a single read-only enabled flag.
 */
package com.lorbevia.beauty.model

class FlagHolder(
    val enabled: Boolean,
)
