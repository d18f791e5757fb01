package com.lorbevia.mango.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.beauty.cache.LegacyBeautyPrefs;
import com.lorbevia.beauty.cache.StyleMakeupStore;
import com.lorbevia.beauty.entity.BeautyConfig;
import com.lorbevia.beauty.entity.EffectNode;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.repository.BeautyRepo;
import com.lorbevia.mango.entity.BeautyItem;

import java.util.List;

/**
 * Beauty panel state. The item and preset lists are read from their stores on first use. They stay
 * cached until loadData() replaces them.
 */
public class BeautyViewModel extends ViewModel {
    private final MutableLiveData<BeautyConfig> selectedPreset;

    private final MutableLiveData<EffectNode> selectedItem;

    private MutableLiveData<Boolean> panelVisible;

    private MutableLiveData<Boolean> dataLoaded;

    private List<EffectNode> beautyItems;

    private List<BeautyConfig> presets;

    private final LegacyBeautyPrefs itemRepository;

    private final StyleMakeupStore presetRepository;

    public BeautyViewModel() {
        dataLoaded = new MutableLiveData<>();
        panelVisible = new MutableLiveData<>();
        selectedPreset = new MutableLiveData<>();
        selectedItem = new MutableLiveData<>();
        itemRepository = new LegacyBeautyPrefs(MangoApplication.getInstance());
        presetRepository = new StyleMakeupStore(MangoApplication.getInstance());
    }

    /**
     * The item is saved right away on the calling thread, while observers see it later through
     * postValue.
     */
    public void selectItem(EffectNode item) {
        selectedItem.postValue(item);
        itemRepository.saveBeautyItem(item);
    }

    public List<BeautyConfig> getPresets() {
        if (presets == null) {
            presets = presetRepository.buildItems();
        }
        return presets;
    }

    public List<EffectNode> getBeautyItems() {
        if (beautyItems == null) {
            beautyItems = itemRepository.getBeautyItems();
        }
        // Needs at least 21 cached items, or subList throws IndexOutOfBoundsException. The result
        // is a view over the cached list, not a copy.
        return beautyItems.subList(0, 21);
    }

    public List<EffectNode> getQuickItems() {
        if (beautyItems == null) {
            beautyItems = itemRepository.getBeautyItems();
        }
        // Needs at least 5 cached items. It shares the same cache as getBeautyItems.
        return beautyItems.subList(0, 5);
    }

    public MutableLiveData<Boolean> getDataLoaded() {
        return dataLoaded;
    }

    public void showPanel() {
        panelVisible.postValue(true);
    }

    public void loadData() {
        // This swaps in new lists. Views returned earlier by getBeautyItems or getQuickItems still
        // point at the old list.
        beautyItems = itemRepository.resetBeautyItems();
        presets = presetRepository.reset();
        dataLoaded.postValue(true);
    }

    public void hidePanel() {
        panelVisible.postValue(false);
    }

    public void selectPreset(BeautyConfig preset) {
        presetRepository.saveItem(preset);
        selectedPreset.postValue(preset);
    }

    public void applyIntensity(int progress) {
        presetRepository.saveSelectIndex(progress);
    }

    /**
     * Keeps a slider level of BeautyAdapter under the item's key in BeautyRepo.
     */
    public void updateBeauty(BeautyItem item) {
        new BeautyRepo().update(item);
    }
}
