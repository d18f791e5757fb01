/*
 * Shares one LiveData holding the chat list. setChatListInfos posts a new list, while clear and
 * updateRelationCode change the current list in place.
 */
package com.lorbevia.mango.data.model.manager;

import androidx.lifecycle.LiveData;

import com.lorbevia.mango.data.model.ChatListInfo;

import java.util.List;

public class ChatListLiveData extends LiveData<List<ChatListInfo>> {

    private ChatListLiveData() {}

    public static ChatListLiveData getInstance() {
        return SingletonFactory.sInstance;
    }

    public void clear() {
        // No value is set here, so observers are not notified of the emptied list.
        List<ChatListInfo> list = getValue();
        if (list == null) return;

        list.clear();
    }

    public void setChatListInfos(List<ChatListInfo> infos) {
        postValue(infos);
    }

    /**
     * Uses getValue and setValue, so it must run on the main thread. Only the first entry with
     * that uid changes, and the same list is set again so observers are notified.
     */
    public void updateRelationCode(long uid, int relationCode) {
        List<ChatListInfo> list = getValue();
        if (list == null) return;

        for (ChatListInfo item : list) {
            if (item.getUid() == uid) {
                item.setRelationCode(relationCode);
                break;
            }
        }

        setValue(list);
    }

    private static class SingletonFactory {
        private static ChatListLiveData sInstance = new ChatListLiveData();
    }
}
