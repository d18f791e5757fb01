package com.lorbevia.mango.loader;

/**
 * Selected through ImageLoader.Builder. Only FILE, BITMAP and GIF change the request that is built;
 * GIF only by leaving animation on.
 */
public enum ResourceType {
    BITMAP,      //只支持静态图
    DRAWABLE,    //会判断加载的格式去加载动态或静态图片
    GIF,         //只支持动态图
    FILE         //文件下载
}
