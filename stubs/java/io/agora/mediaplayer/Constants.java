// Stand-in for the Agora RTC 4.x SDK (native, can't load on the JVM): the media player's states, reasons and events.
package io.agora.mediaplayer;

public class Constants {
    public enum MediaPlayerState {
        PLAYER_STATE_IDLE, PLAYER_STATE_OPENING, PLAYER_STATE_OPEN_COMPLETED, PLAYER_STATE_PLAYING, PLAYER_STATE_PAUSED,
        PLAYER_STATE_PLAYBACK_COMPLETED, PLAYER_STATE_PLAYBACK_ALL_LOOPS_COMPLETED, PLAYER_STATE_STOPPED, PLAYER_STATE_FAILED
    }

    public enum MediaPlayerReason {
        PLAYER_REASON_NONE, PLAYER_REASON_INVALID_ARGUMENTS, PLAYER_REASON_URL_NOT_FOUND, PLAYER_REASON_OPEN_FAILED
    }

    public enum MediaPlayerEvent {
        PLAYER_EVENT_SEEK_BEGIN, PLAYER_EVENT_SEEK_COMPLETE, PLAYER_EVENT_BUFFER_LOW, PLAYER_EVENT_BUFFER_RECOVER
    }

    public enum MediaPlayerMetadataType {
        PLAYER_METADATA_TYPE_UNKNOWN, PLAYER_METADATA_TYPE_SEI
    }

    public enum MediaPlayerPreloadEvent {
        PLAYER_PRELOAD_EVENT_BEGIN, PLAYER_PRELOAD_EVENT_COMPLETE, PLAYER_PRELOAD_EVENT_ERROR
    }
}
