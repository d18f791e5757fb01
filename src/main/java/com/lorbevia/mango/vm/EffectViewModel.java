package com.lorbevia.mango.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.beauty.entity.Sticker;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.service.LiveService;
import com.lorbevia.mango.data.model.EffectBundle;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;

import java.util.List;

/**
 * The host's sticker effects: the list the server offers, and the one picked, shared between the
 * effect panel and the live pusher.
 */
public class EffectViewModel extends ViewModel {

    private final MutableLiveData<Sticker> selectedEffect = new MutableLiveData<>();

    public LiveData<ApiResult<List<EffectBundle>>> fetchStickers() {
        return RetrofitLiveDataClient.createService(LiveService.class).fetchSticker(new BaseParam<>());
    }

    public Sticker getSelectedEffect() {
        return selectedEffect.getValue();
    }

    public void selectEffect(Sticker effect) {
        selectedEffect.setValue(effect);
    }

    public LiveData<Sticker> selectedEffectLiveData() {
        return selectedEffect;
    }
}
