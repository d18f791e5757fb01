/*
 * Holds the Agora video encoder configurations for push, PK, guest and party-cam streams. Each one
 * starts as a preset from VideoEncoderPresets. applyLivePrepare replaces the push, PK and
 * party-cam configurations from server profiles, and applyPartyCamProfile replaces only the
 * party-cam one. guestEncoderConfig is never reassigned here, so it stays the preset. The setters
 * are private, so these two methods are the only writers, and readers get whatever was assigned
 * last.
 */
package com.lorbevia.mango.util

import com.lorbevia.mango.data.model.LivePrepare
import com.lorbevia.mango.data.model.RtcVideoProfile
import com.lorbevia.mango.video.VideoEncoderPresets
import io.agora.rtc2.video.VideoEncoderConfiguration
import io.agora.rtc2.video.VideoEncoderConfiguration.ORIENTATION_MODE
import io.agora.rtc2.video.VideoEncoderConfiguration.VideoDimensions

object RtcEncoderConfigs {

    var pushEncoderConfig: VideoEncoderConfiguration = VideoEncoderPresets.ANCHOR_CONFIGURATION
        private set

    var pkEncoderConfig: VideoEncoderConfiguration = VideoEncoderPresets.PK_CONFIGURATION
        private set

    var guestEncoderConfig: VideoEncoderConfiguration = VideoEncoderPresets.GUEST_CONFIGURATION
        private set

    var partyCamEncoderConfig: VideoEncoderConfiguration = VideoEncoderPresets.PARTY_CAM_CONFIGURATION
        private set

    @JvmStatic
    fun applyLivePrepare(livePrepare: LivePrepare) {
        val push = livePrepare.pushVideoProfile
        // Each apply builds a new VideoEncoderConfiguration and swaps the reference, so the preset
        // objects are not modified.
        pushEncoderConfig = VideoEncoderConfiguration().apply {
            // Push keeps width-then-height order, while PK and party cam pass height first.
            // Example: width 720 and height 1280 give push 720x1280 but PK 1280x720.
            dimensions = VideoDimensions(push.width, push.height)
            minBitrate = push.brmin
            bitrate = push.brmax
            // Push sets only frameRate from fps; minFrameRate keeps the VideoEncoderConfiguration
            // default.
            frameRate = push.fps
            orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        }
        val pk = livePrepare.pkVideoProfile
        pkEncoderConfig = VideoEncoderConfiguration().apply {
            dimensions = VideoDimensions(pk.height, pk.width)
            minBitrate = pk.brmin
            bitrate = pk.brmax
            // PK and party cam map fpsMin to minFrameRate and fpsMax to frameRate, and brmin and
            // brmax to minBitrate and bitrate.
            minFrameRate = pk.fpsMin
            frameRate = pk.fpsMax
            orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        }
        val partyCam = livePrepare.gl1VideoProfile
        // Uses the same mapping as applyPartyCamProfile, so either method can be the last writer
        // of the party-cam configuration.
        partyCamEncoderConfig = VideoEncoderConfiguration().apply {
            dimensions = VideoDimensions(partyCam.height, partyCam.width)
            minBitrate = partyCam.brmin
            bitrate = partyCam.brmax
            minFrameRate = partyCam.fpsMin
            frameRate = partyCam.fpsMax
            orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        }
    }

    @JvmStatic
    fun applyPartyCamProfile(profile: RtcVideoProfile?) {
        // A null profile leaves the current party-cam configuration in place.
        if (profile == null) return
        partyCamEncoderConfig = VideoEncoderConfiguration().apply {
            dimensions = VideoDimensions(profile.height, profile.width)
            minBitrate = profile.brmin
            bitrate = profile.brmax
            minFrameRate = profile.fpsMin
            frameRate = profile.fpsMax
            orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        }
    }
}
