// Stand-in for ByteDance AlphaPlayer (not served; plain): the media player a controller drives.
package com.ss.ugc.android.alpha_player.player;

public interface IMediaPlayer {
}
