/*
 * Holds the tag chosen in a tag picker so that screens sharing this ViewModel can observe the
 * selection.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.model.LiveTag;

public class SelectTagViewModel extends ViewModel {
    private MutableLiveData<LiveTag> tagLiveData = new MutableLiveData<>();

    public MutableLiveData<LiveTag> getTagLiveData() {
        return tagLiveData;
    }

    public void setTag(LiveTag tag) {
        // setValue must run on the main thread and delivers the tag to active observers at once.
        tagLiveData.setValue(tag);
    }
}
