/*
 * Classifies an integer key code as special when it equals one of four fixed constants;
 * @file:JvmName lets Java code call it as KeyCodeUtil.isSpecialKey.
 */
@file:JvmName("KeyCodeUtil")

package com.lorbevia.mango.util

// 特殊按键码
private const val KEY_CODE_CUSTOM_1 = 0x111      // 273
private const val KEY_CODE_CUSTOM_2 = 0x333      // 819
private const val KEY_CODE_CUSTOM_3 = 0x555      // 1365
private const val KEY_CODE_CUSTOM_4 = 0x222      // 546

/**
 * 检查是否为特殊按键
 */
fun isSpecialKey(keyCode: Int): Boolean {
    return keyCode == KEY_CODE_CUSTOM_1 ||
            keyCode == KEY_CODE_CUSTOM_2 ||
            keyCode == KEY_CODE_CUSTOM_3 ||
            keyCode == KEY_CODE_CUSTOM_4
}
