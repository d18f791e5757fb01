/*
 * Five membership levels: VIP, then SVIP1 through SVIP4.
 */
package com.lorbevia.mango.data.model

enum class VipType {
    VIP,
    SVIP1,
    SVIP2,
    SVIP3,
    SVIP4
}
