package com.lorbevia.mango.video

import android.graphics.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import io.agora.base.VideoFrame
import io.agora.base.internal.video.EglBase
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask

/**
 * One thread that owns the beauty GL work. invoke runs a block on it and waits for the result;
 * a block already on the thread runs at once. Textures made here are handed to the RTC engine
 * through wrapTextureBuffer.
 */
class RenderThread private constructor(name: String, val eglContext: EglBase.Context?) {
    private val thread = HandlerThread(name).apply { start() }
    private val handler = Handler(thread.looper)
    @Volatile
    private var disposed = false
    private val pending: MutableSet<FutureTask<*>> =
        Collections.newSetFromMap(ConcurrentHashMap<FutureTask<*>, Boolean>())

    fun <T> invoke(block: () -> T): T? {
        if (disposed) return null
        if (Looper.myLooper() == thread.looper) return block()
        lateinit var task: FutureTask<T>
        task = FutureTask(Callable { pending.remove(task); block() })
        pending.add(task)
        if (!handler.post(task)) { pending.remove(task); return null }
        return try { task.get() } catch (e: CancellationException) { null }
    }

    fun wrapTextureBuffer(width: Int, height: Int, type: VideoFrame.TextureBuffer.Type, textureId: Int,
                          transformMatrix: Matrix): VideoFrame.TextureBuffer {
        return RenderedTexture(width, height, type, textureId, Matrix(transformMatrix))
    }

    /** Drops the GL state kept for this thread; called on the thread itself. */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        val queued = pending.iterator()
        while (queued.hasNext()) { queued.next().cancel(false); queued.remove() }
    }

    /** Ends the thread once the running block returns. */
    fun dispose() {
        disposed = true
        thread.quitSafely()
    }

    private class RenderedTexture(
        private val width: Int, private val height: Int, private val type: VideoFrame.TextureBuffer.Type,
        private val textureId: Int, private val transformMatrix: Matrix
    ) : VideoFrame.TextureBuffer {
        override fun getWidth(): Int = width
        override fun getHeight(): Int = height
        override fun getType(): VideoFrame.TextureBuffer.Type = type
        override fun getTextureId(): Int = textureId
        override fun getTransformMatrix(): Matrix = transformMatrix
        override fun retain() {}
        override fun release() {}

        /** Texture contents can't be read back without GL, so the planes come out blank. */
        override fun toI420(): VideoFrame.I420Buffer {
            val chromaWidth = (width + 1) / 2
            val chromaHeight = (height + 1) / 2
            val y = ByteBuffer.allocateDirect(width * height)
            val u = ByteBuffer.allocateDirect(chromaWidth * chromaHeight)
            val v = ByteBuffer.allocateDirect(chromaWidth * chromaHeight)
            return object : VideoFrame.I420Buffer {
                override fun getWidth(): Int = width
                override fun getHeight(): Int = height
                override fun getDataY(): ByteBuffer = y
                override fun getDataU(): ByteBuffer = u
                override fun getDataV(): ByteBuffer = v
                override fun getStrideY(): Int = width
                override fun getStrideU(): Int = chromaWidth
                override fun getStrideV(): Int = chromaWidth
                override fun toI420(): VideoFrame.I420Buffer = this
                override fun retain() {}
                override fun release() {}
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(name: String, eglContext: EglBase.Context?): RenderThread = RenderThread(name, eglContext)
    }
}
