/*
 * Fetches the emoji set available on audio-room seats and sends one emoji from one user to
 * another. Each method wraps a parameter object in BaseParam and returns the service's LiveData.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.AudioEmojiParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.service.AudioEmojiService;
import com.lorbevia.mango.data.model.SeatEmoji;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

public class AudioEmojiViewModel extends ViewModel {
    public LiveData<ApiResult<List<SeatEmoji>>> fetchSeatEmojis() {
        return RetrofitLiveDataClient.createService(AudioEmojiService.class).fetchSeatEmoji(new BaseParam<>());
    }

    /**
     * The result carries no typed payload, only the raw ApiResult status.
     */
    public LiveData<ApiResult> sendEmoji(long fromId, long toId, int emojiId) {
        AudioEmojiParam param = new AudioEmojiParam(fromId, toId, emojiId);
        return RetrofitLiveDataClient.createService(AudioEmojiService.class).send(new BaseParam<>(param));
    }
}
