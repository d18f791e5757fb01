package com.en.download.util

import java.io.File

/**
 * File helpers of the download module.
 */
object FileUtils {
    /**
     * Copies source over target, creating target's folder when missing.
     */
    @JvmStatic
    fun copyFile(source: File, target: File) {
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
    }
}
