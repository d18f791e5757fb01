// Stand-in for ByteDance AlphaPlayer (not served; plain): the kind of view that would render the video.
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_SURFACE_VIEW, GL_TEXTURE_VIEW
}
