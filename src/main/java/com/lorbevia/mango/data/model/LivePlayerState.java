/*
 * Marks whether live playback succeeded or failed; only these two states exist.
 */
package com.lorbevia.mango.data.model;

public enum LivePlayerState {
    PLAY_SUCCESS,
    PLAY_FAIL
}
