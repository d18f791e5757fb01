package com.lorbevia.mango.ui.me.vip

/**
 * Pairs a VipPrivilege with an isEnabled flag, both fixed at construction.
 */
class VipPriceItem(
    val isEnabled: Boolean,
    val privilege: VipPrivilege
)
