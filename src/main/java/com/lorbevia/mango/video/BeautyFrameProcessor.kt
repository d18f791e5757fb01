/*
 * Holds the state shared with BeautyFrameObserver and turns each captured frame into a
 * beauty-processed RGB texture buffer. convertToRgbBuffer picks the texture or I420 path. Each
 * path turns the frame into a texture, runs the engine's filter handle on it and returns a texture
 * id, which is then wrapped with a vertical flip. The control methods queue engine calls on the
 * render thread and do nothing until the observer has created the engine.
 */
package com.lorbevia.mango.video

import android.graphics.Matrix

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants
import com.lorbevia.beauty.BeautyEngine
import com.lorbevia.beauty.entity.BeautyConfig
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.beauty.entity.Sticker

import io.agora.base.VideoFrame
import io.agora.base.internal.video.RendererCommon
import io.agora.base.internal.video.YuvHelper
import io.agora.rtc2.video.IVideoFrameObserver

import java.nio.ByteBuffer

class BeautyFrameProcessor(internal val beautyEnabled: Boolean) {
    /**
     * The observer is created on first access and holds this processor, so both share the fields
     * below.
     */
    val observer: IVideoFrameObserver get() = observerLazy.value
    private val observerLazy: Lazy<BeautyFrameObserver> = lazy { BeautyFrameObserver(this) }

    internal var renderThread: RenderThread? = null
    internal var beautyEngine: BeautyEngine? = null
    private var textureRenderer: TextureRenderer? = null
    private var nv12Buffer: ByteBuffer? = null

    var isMirrorEnabled = false
    var isFrontCamera = true

    /**
     * Frames still to drop after a camera switch or reset; the observer counts this down.
     */
    internal var skipFrames = 0
    internal var lastRotation = 0
    var pendingReset = false
    /**
     * Volatile so the capture callback sees a release made on another thread.
     */
    @Volatile
    internal var released = false
        private set
    private var passthrough = false

    fun release() {
        // Set before the teardown is queued so the observer stops using the processor. Before the
        // first frame, renderThread is null and only the flag changes.
        released = true
        renderThread?.apply {
            invoke {
                renderThread?.release()
                beautyEngine?.destroy()
                textureRenderer?.release()
                dispose()
                renderThread = null
                beautyEngine = null
                textureRenderer = null
            }
        }
    }

    fun requestReset() {
        pendingReset = true
    }

    /**
     * The flag is stored even before the engine exists; the engine toggle happens only once a
     * render thread is present.
     */
    fun setPassthrough(passthrough: Boolean) {
        this.passthrough = passthrough
        renderThread?.invoke {
            beautyEngine?.setEnabled(!passthrough)
        }
    }

    fun setTextureRenderer(textureRenderer: TextureRenderer?) {
        this.textureRenderer = textureRenderer
    }

    fun syncEffects() {
        // Same pattern in each control method: a null engine means the call is dropped, not
        // deferred.
        if (beautyEngine == null) return
        renderThread?.invoke {
            beautyEngine?.reset()
        }
    }

    fun setBeautyParam(option: Sticker?) {
        if (beautyEngine == null) return
        renderThread?.invoke {
            if (option == null) beautyEngine?.start()
            else beautyEngine?.applyOption(option)
        }
    }

    fun setFilter(filter: BeautyConfig?) {
        if (beautyEngine == null) return
        renderThread?.invoke {
            beautyEngine?.applyStyle(filter)
        }
    }

    fun updateEffect(node: EffectNode?) {
        if (beautyEngine == null) return
        renderThread?.invoke {
            beautyEngine?.applyItem(node)
        }
    }

    fun pauseEffects() {
        if (beautyEngine == null) return
        renderThread?.invoke {
            beautyEngine?.applyStyleFilters()
        }
    }

    fun resumeEffects() {
        if (beautyEngine == null) return
        renderThread?.invoke {
            beautyEngine?.stop()
        }
    }

    fun applyEffect(effect: EffectNode?) {
        if (beautyEngine == null) return
        renderThread?.invoke {
            beautyEngine?.applyItemResource(effect)
        }
    }

    fun removeEffect(effect: EffectNode?) {
        if (beautyEngine == null) return
        renderThread?.invoke {
            beautyEngine?.updateItem(effect)
        }
    }

    private fun processFrame(frame: VideoFrame): Int {
        return if (frame.buffer is VideoFrame.TextureBuffer) processTextureFrame(frame) else processI420Frame(frame)
    }

    private fun processI420Frame(frame: VideoFrame): Int {
        val engine = beautyEngine ?: return -1
        if (engine.getEffectHandle() == null) return -1
        if (engine.getFilterHandle() == null) return -1
        if (textureRenderer == null) return -1

        val bytes = readI420Bytes(frame) ?: return -1
        var front = frame.sourceType == VideoFrame.SourceType.kFrontCamera
        val width = frame.rotatedWidth
        val height = frame.rotatedHeight
        // The Y plane is the first width*height bytes and the interleaved chroma plane is the next
        // half of that. For 640x480 that is 307200 and 153600 of the 460800 bytes.
        val i420Y = ByteBuffer.allocateDirect(width * height).apply { put(bytes, 0, width * height).position(0) }
        val i420U = ByteBuffer.allocateDirect(width * height / 2).apply { put(bytes, width * height, width * height / 2).position(0) }

        if (isMirrorEnabled) front = !front
        // True for rotation 0 or 180. At 90 or 270 the output size swaps back to the buffer's own
        // size, e.g. rotated 480x640 becomes 640x480, and Transition rotates it.
        val orientation90 = frame.rotation % 180 == 0
        val outWidth = if (orientation90) width else height
        val outHeight = if (orientation90) height else width
        val processId = engine.getEffectHandle().prepareTexture(width, height)
        val effectId = engine.getEffectHandle().transferYUVToTexture(
            i420Y, i420U, outWidth, outHeight,
            com.effectsar.labcv.core.util.ImageUtil.Transition().apply {
                rotate(frame.rotation)
                // The mirror flip moves to the other axis when the image is rotated 90 or 270, so
                // it stays horizontal after rotation.
                flip(if (orientation90) front else false, if (orientation90) false else front)
            }
        )

        val success = engine.getFilterHandle().process(
            effectId, processId, width, height,
            EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0, frame.timestampNs
        )
        // Passthrough or a failed filter returns the converted texture rather than the processed
        // one.
        if (passthrough) return effectId
        return if (!success) effectId else processId
    }

    private fun processTextureFrame(frame: VideoFrame): Int {
        val engine = beautyEngine ?: return -1
        if (engine.getEffectHandle() == null) return -1
        if (engine.getFilterHandle() == null) return -1
        val renderer = textureRenderer ?: return -1
        var front = frame.sourceType == VideoFrame.SourceType.kFrontCamera
        if (isMirrorEnabled) front = !front
        val textureBuffer = frame.buffer as? VideoFrame.TextureBuffer ?: return -1
        val width = frame.rotatedWidth
        val height = frame.rotatedHeight
        // Transform about the texture centre: rotate by frame.rotation, always flip vertically,
        // and flip horizontally for a front camera unless mirroring inverts that.
        val transforms = Matrix().apply {
            preTranslate(0.5f, 0.5f)
            preRotate(frame.rotation.toFloat())
            preScale(if (front) -1f else 1f, -1f)
            preTranslate(-0.5f, -0.5f)
        }
        // Applied after the buffer's own transform matrix, then converted to the float array the
        // drawer takes.
        val matrix = Matrix(textureBuffer.transformMatrix).apply { preConcat(transforms) }
        val agTransforms = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix)
        val processId = engine.getEffectHandle().prepareTexture(width, height)
        val effectId = renderer.renderTexture(textureBuffer.textureId, textureBuffer.type, width, height, agTransforms)
        // Unlike the I420 path, passthrough returns before the filter runs, and a failed filter
        // yields -1 so the frame is dropped.
        if (passthrough) return effectId
        val success = engine.getFilterHandle().process(
            effectId, processId, width, height,
            EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0, frame.timestampNs
        )
        return if (!success) -1 else processId
    }

    internal fun convertToRgbBuffer(frame: VideoFrame): VideoFrame.Buffer? {
        val textureId = processFrame(frame)
        // A negative id from either path returns null, which makes the observer drop the frame.
        if (textureId < 0) return null
        val renderThread = renderThread ?: return null
        val width = frame.rotatedWidth
        val height = frame.rotatedHeight
        val type = VideoFrame.TextureBuffer.Type.RGB
        val transforms = Matrix().apply { //垂直翻转
            preTranslate(0.5f, 0.5f)
            preScale(1f, -1f)
            preTranslate(-0.5f, -0.5f)
        }
        // Sized with rotatedWidth and rotatedHeight because both paths have already rotated the
        // texture.
        return renderThread.wrapTextureBuffer(width, height, type, textureId, transforms)
    }

    private fun readI420Bytes(frame: VideoFrame, releaseBuffer: Boolean = false): ByteArray? {
        val buffer = frame.buffer
        val i420 = if (buffer is VideoFrame.I420Buffer) buffer else null
        val i420Buffer = i420 ?: buffer.toI420()
        val width = i420Buffer.width
        val height = i420Buffer.height
        // NV12 takes 1.5 bytes per pixel, rounded by adding 0.5 before truncation: 640x480 gives
        // 460800.
        val size = width * height * 3.0f / 2.0f + 0.5f
        // When the cached buffer is missing or the wrong size, it is reallocated and null is
        // returned. So the first frame at each new size yields -1 and is dropped.
        if (nv12Buffer == null || nv12Buffer!!.capacity() != size.toInt()) {
            nv12Buffer?.clear()
            nv12Buffer = ByteBuffer.allocateDirect(size.toInt())
            if (i420 == null) i420Buffer.release()
            return null
        }
        val bytes = ByteArray(size.toInt())
        YuvHelper.I420ToNV12(
            i420Buffer.dataY, i420Buffer.strideY,
            i420Buffer.dataV, i420Buffer.strideV,
            i420Buffer.dataU, i420Buffer.strideU,
            nv12Buffer, width, height
        )
        nv12Buffer?.position(0)
        nv12Buffer?.get(bytes)
        // 仅释放由 toI420() 新建的缓冲区
        if (i420 == null) i420Buffer.release()
        return bytes
    }
}
