/*
 * Pairs a read-only enabled flag with an integer level.
 */
package com.lorbevia.beauty.model

class FlaggedInt(
    val enabled: Boolean,
    val level: Int,
)
