/*
 * Draws an OES or RGB source texture with a given transform into an offscreen RGBA framebuffer and
 * returns that framebuffer's texture id. The framebuffer and drawer are created on first use and
 * freed by release. Both methods issue GL calls, so they need the thread holding the GL context,
 * which BeautyFrameProcessor reaches through its render thread.
 */
package com.lorbevia.mango.video

import android.opengl.GLES20

import io.agora.base.VideoFrame
import io.agora.base.internal.video.GlRectDrawer
import io.agora.base.internal.video.GlTextureFrameBuffer
import io.agora.base.internal.video.RendererCommon

class TextureRenderer {
    private var frameBuffer: GlTextureFrameBuffer? = null
    private var drawer: RendererCommon.GlDrawer? = null

    fun release() {
        frameBuffer?.release()
        frameBuffer = null
        drawer?.release()
        drawer = null
    }

    fun renderTexture(textureId: Int, texType: VideoFrame.TextureBuffer.Type, width: Int, height: Int, transform: FloatArray): Int {
        if (frameBuffer == null) frameBuffer = GlTextureFrameBuffer(GLES20.GL_RGBA)
        if (frameBuffer == null) return -1
        if (drawer == null) drawer = GlRectDrawer()
        if (drawer == null) return -1
        frameBuffer!!.setSize(width, height)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer!!.frameBufferId)
        if (texType == VideoFrame.TextureBuffer.Type.OES) {
            drawer!!.drawOes(textureId, 0, transform, width, height, 0, 0, width, height, 0)
        } else {
            drawer!!.drawRgb(textureId, transform, width, height, 0, 0, width, height)
        }
        // Rebinding 0 restores the default framebuffer, and glFinish waits for the draw to
        // complete before the texture id is handed on.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glFinish()
        return frameBuffer!!.textureId
    }
}
