package com.lorbevia.mango.data.model

// ========== 嘉宾申请 ==========

enum class GuestRequestState {
    /** 未申请 */
    NONE,
    /** 已申请等待中 */
    WAITING,
    /** 嘉宾中 */
    GUESTING
}
