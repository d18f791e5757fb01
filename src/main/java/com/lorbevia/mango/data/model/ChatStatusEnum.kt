/*
 * Maps integer chat-status codes to enum values, adding a local-only code -1003 for an established
 * chat that was reported, which toServerCode folds back to 3 so only server codes leave this
 * mapping.
 */
package com.lorbevia.mango.data.model

enum class ChatStatusEnum(val code: Int) {
    /**
     * 从未聊天
     */
    NEVER_CHAT(0),

    /**
     * 待回复(状态发起者)
     */
    PENDING_INITIATOR(1),

    /**
     * 待回复(状态接收者)
     */
    PENDING_RECEIVER(2),

    /**
     * 已建立会话
     */
    ESTABLISHED(3),

    /**
     * 已建立会话已举报
     */
    ESTABLISHED_REPORTED(-1003);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): ChatStatusEnum {
            // Unknown codes fall back to NEVER_CHAT; for example, fromCode(7) returns NEVER_CHAT.
            return ChatStatusEnum.values().find { it.code == code } ?: NEVER_CHAT
        }

        @JvmStatic
        fun isEstablished(code: Int): Boolean {
            return code == ESTABLISHED.code || code == ESTABLISHED_REPORTED.code
        }

        @JvmStatic
        fun isPendingRequest(code: Int): Boolean {
            return code == PENDING_INITIATOR.code || code == PENDING_RECEIVER.code
        }

        @JvmStatic
        fun localCodeFromRelation(relation: ChatUserRelation): Int {
            // Only an established relation flagged as reported becomes -1003; a reported pending
            // relation keeps its own code.
            if (relation.isReport && relation.statusCode == ESTABLISHED.code) {
                return ESTABLISHED_REPORTED.code
            }
            return relation.statusCode
        }

        @JvmStatic
        fun toServerCode(localCode: Int): Int {
            return when (localCode) {
                ESTABLISHED_REPORTED.code -> ESTABLISHED.code
                else -> localCode
            }
        }
    }
}
