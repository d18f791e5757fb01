/*
 * Three possible states: waiting for consent, agreed, or refused.
 */
package com.lorbevia.mango.data.model

enum class AgainStatus {
    /**
     * 待同意
     */
    WAIT,

    /**
     * 同意
     */
    AGREE,

    /**
     * 拒绝
     */
    REFUSE,
}
