/*
 * Reads and records whether the live-slide guide was seen, through one GuideRepo created with the
 * view model.
 */
package com.lorbevia.mango.vm;

import androidx.lifecycle.ViewModel;

import com.lorbevia.mango.data.repository.GuideRepo;

public class GuideViewModel extends ViewModel {

    private GuideRepo guideRepo = new GuideRepo();

    public boolean isLiveSlideGuideRead() {
        return guideRepo.hadReadGuideOfLiveSlide();
    }

    public void markLiveSlideGuideRead() {
        guideRepo.readGuideOfLiveSlide();
    }

}
