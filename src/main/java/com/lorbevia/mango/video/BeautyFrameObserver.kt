/*
 * Runs a beauty effect on each captured camera frame through the Agora observer hook and swaps the
 * processed texture into the frame. On the first frame it creates the render thread and, on that
 * thread, the beauty engine and a texture renderer. These are stored on the shared
 * BeautyFrameProcessor. Each later frame passes camera, reset, skip and rotation checks that may
 * drop it before the converted buffer replaces the original.
 */
package com.lorbevia.mango.video

import com.lorbevia.beauty.BeautyControl
import com.lorbevia.beauty.BeautyEngine
import com.lorbevia.beauty.model.FlaggedInt
import com.lorbevia.mango.MangoApplication
import com.lorbevia.mango.event.StateEvent

import io.agora.base.VideoFrame
import io.agora.rtc2.gl.EglBaseProvider
import io.agora.rtc2.video.IVideoFrameObserver

import org.greenrobot.eventbus.EventBus

class BeautyFrameObserver(private val processor: BeautyFrameProcessor) : IVideoFrameObserver {
    override fun getVideoFormatPreference(): Int {
        return IVideoFrameObserver.VIDEO_PIXEL_DEFAULT
    }

    /**
     * Read-write mode is what lets replaceBuffer below swap the frame's contents.
     */
    override fun getVideoFrameProcessMode(): Int {
        return IVideoFrameObserver.PROCESS_MODE_READ_WRITE
    }

    /**
     * Mirror and rotation are left unapplied, so the processor receives frame.rotation and the
     * camera source and applies both itself.
     */
    override fun getMirrorApplied(): Boolean {
        return false
    }

    override fun getRotationApplied(): Boolean {
        return false
    }

    override fun getObservedFramePosition(): Int {
        return IVideoFrameObserver.POSITION_POST_CAPTURER
    }

    override fun onCaptureVideoFrame(sourceType: Int, frame: VideoFrame?): Boolean {
        // A null frame or a released processor lets the frame pass through unchanged.
        if (frame == null) return true
        if (processor.released) return true
        if (processor.renderThread == null) { //初始化
            // The render thread is built on the root EGL context from EglBaseProvider.
            processor.renderThread = RenderThread.create("texRender",
                EglBaseProvider.instance().rootEglBase.eglBaseContext
            )
            // Engine and renderer are built on the render thread. When beautyEnabled is false they
            // still exist, but no face listener is attached.
            processor.renderThread!!.invoke {
                val engine = BeautyEngine(MangoApplication.getInstance())
                processor.beautyEngine = engine
                processor.setTextureRenderer(TextureRenderer())
                if (!processor.beautyEnabled) return@invoke
                engine.setListener(object : BeautyControl.FaceListener {
                    override fun onFaceCount(count: Int) {
                        EventBus.getDefault().post(StateEvent().apply {
                            enabled = true
                            this.count = count
                        })
                    }

                    override fun onInitError(errorCode: Int) {
                        EventBus.getDefault().post(StateEvent().apply {
                            enabled = false
                        })
                        EventBus.getDefault().post(FlaggedInt(true, errorCode))
                    }
                })
            }
        }

        // A camera switch drops this frame and sets one more to skip, so two frames are dropped in
        // all. The flag is updated first so the following frame compares equal.
        val oldCameraFront = processor.isFrontCamera
        processor.isFrontCamera = frame.sourceType == VideoFrame.SourceType.kFrontCamera
        if (oldCameraFront != processor.isFrontCamera) {
            processor.skipFrames = 1
            return false //摄像头切换，跳过此帧
        }

        // requestReset toggles mirroring here and, like a camera switch, drops this frame and the
        // next.
        if (processor.pendingReset) {
            processor.isMirrorEnabled = !processor.isMirrorEnabled
            processor.pendingReset = false
            processor.skipFrames = 1
            return false
        }
        // Conversion runs before the skip check, so a skipped frame still goes through the effect
        // engine and only its output is dropped.
        val buffer = processor.renderThread?.invoke {
            processor.convertToRgbBuffer(frame)
        }
        if (processor.skipFrames > 0) {
            processor.skipFrames = processor.skipFrames - 1
            return false
        }
        if (buffer == null) return false
        // The first frame at a new rotation is dropped. For example, lastRotation starts at 0, so
        // the first frame arriving at 90 only records 90.
        if (processor.lastRotation != frame.rotation) { //旋转角度变化，跳过此帧
            processor.lastRotation = frame.rotation
            return false
        }
        // Rotation is passed as 0 because both processing paths already rotate the image into the
        // texture.
        frame.replaceBuffer(buffer, 0, frame.timestampNs)
        return true
    }

    override fun onMediaPlayerVideoFrame(frame: VideoFrame?, mediaPlayerId: Int): Boolean {
        return false
    }

    override fun onPreEncodeVideoFrame(type: Int, frame: VideoFrame?): Boolean {
        return false
    }

    override fun onRenderVideoFrame(channelId: String?, uid: Int, frame: VideoFrame?): Boolean {
        return false
    }
}
