/*
 * Asset paths of the SVGA medal animations, one for each VIP level.
 */
package com.lorbevia.mango.data.model

enum class SvipSvgaPath(var filePath: String) {
    VIP("svga/VIP_Medal.svga"),
    SVIP1("svga/SVIP1_Medal.svga"),
    SVIP2("svga/SVIP2_Medal.svga"),
    SVIP3("svga/SVIP3_Medal.svga"),
    SVIP4("svga/SVIP4_Medal.svga")
    ;
}
