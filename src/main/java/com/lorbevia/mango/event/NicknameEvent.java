/*
 * Event carrying one nickname string, fixed when the event is built.
 */
package com.lorbevia.mango.event;

public class NicknameEvent {

    private String nickname;

    public NicknameEvent(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
