/*
 * Lists two action kinds as constants: minimize and party battle.
 */
package com.lorbevia.mango.data.model

enum class LiveActionType {
    /**
     * 最小化
     */
    ACTION_MINIMIZE,

    /**
     * 派对战斗
     */
    ACTION_PARTY_BATTLE,
}
