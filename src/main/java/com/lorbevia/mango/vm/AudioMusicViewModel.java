/*
 * Reads the paged list of popular music and shares a list of music entries, with each request
 * wrapped in BaseParam and returned as LiveData from AudioMusicService.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.MusicShareParam;
import com.lorbevia.mango.data.http.param.PageParam;
import com.lorbevia.mango.data.http.service.AudioMusicService;
import com.lorbevia.mango.data.model.Popular;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

public class AudioMusicViewModel extends ViewModel {
    public LiveData<ApiResult<List<Popular>>> fetchPopularMusic(int page, int pageSize) {
        PageParam param = new PageParam(page, pageSize);
        return RetrofitLiveDataClient.createService(AudioMusicService.class).fetchPopular(new BaseParam<>(param));
    }

    /**
     * The whole list goes out in one MusicShareParam as a single request; the raw ApiResult
     * reports success or failure with no typed data.
     */
    public LiveData<ApiResult> shareMusic(List<MusicShareParam.ShareMusic> musicInfoList) {
        MusicShareParam param = new MusicShareParam(musicInfoList);
        return RetrofitLiveDataClient.createService(AudioMusicService.class).share(new BaseParam<>(param));
    }
}
