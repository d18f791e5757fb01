// Stand-in for ByteDance AlphaPlayer (not served; plain): the system media player; no video is decoded here.
package com.ss.ugc.android.alpha_player.player;

public class DefaultSystemPlayer implements IMediaPlayer {
}
