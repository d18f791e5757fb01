/*
 * Connects the beauty screens to three preference stores and the shared BeautyPrefs2 store, and
 * reports results through posted LiveData values. Load methods copy stored items into new lists,
 * mark the item at the index BeautyPrefs2 keeps for that type, and post it as the selection.
 * Apply, update and remove methods save an item and post it for observers. Clear, save and restore
 * change stored state and then post a completion flag.
 */
package com.lorbevia.mango.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.lorbevia.beauty.assets.BeautyJson
import com.lorbevia.beauty.cache.BeautyPrefs
import com.lorbevia.beauty.cache.BeautyPrefs2
import com.lorbevia.beauty.cache.MakeupSingleRepo
import com.lorbevia.beauty.cache.StyleMakeupRepo
import com.lorbevia.beauty.entity.BeautyConfig
import com.lorbevia.beauty.entity.BeautyType
import com.lorbevia.beauty.entity.EffectNode
import com.lorbevia.mango.MangoApplication

class BeautyViewModel2 : ViewModel() {


    private val beautyRepo = BeautyPrefs(MangoApplication.getInstance())
    private val styleRepo = StyleMakeupRepo(MangoApplication.getInstance())
    private val makeupSingleRepo = MakeupSingleRepo(MangoApplication.getInstance())

    /**
     * Kotlin runs this after the three store fields above, so BeautyPrefs2 is set up before any
     * method can use it.
     */
    init {
        BeautyPrefs2.init(MangoApplication.getInstance())
    }


    @JvmField
    var loading = UnPeekLiveData<Boolean>()

    val makeupLiveData = UnPeekLiveData<BeautyConfig>()
    @JvmField
    val applyBeautyLiveData = UnPeekLiveData<EffectNode>()
    val removedLiveData = UnPeekLiveData<EffectNode>()

    val selectedBeauty = UnPeekLiveData<EffectNode>()
    val selectedMakeup = UnPeekLiveData<BeautyConfig>()
    @JvmField
    var beautyLevelLiveData = UnPeekLiveData<EffectNode>()

    val loadedState = UnPeekLiveData<Boolean>()

    val clearFinished = UnPeekLiveData<Boolean>()

    @JvmField
    var restoreDone = UnPeekLiveData<Boolean>()

    @JvmField
    var saveDone = UnPeekLiveData<Boolean>()

    fun applyBeauty(beauty: EffectNode) {
        // postValue can be called from any thread. Observers receive the value later on the main
        // thread, and several posts before that delivery collapse into the last one.
        applyBeautyLiveData.postValue(beauty)
        beautyRepo.saveBeautyItem(beauty)
    }

    fun loadSingleBeauties(): List<EffectNode> {
        val items = beautyRepo.beautyItems
        val list  =  ArrayList<EffectNode>(items)
        val index:Int = BeautyPrefs2.getIndexForType(BeautyType.BEAUTY_SINGLE.ordinal)
        // The stored index must lie inside the list. For example, a stored index of 2 needs at
        // least three items, or the list access throws.
        val selected = list[index]
        // Sets the flag on the item object itself, so the returned list and the observers see the
        // same changed object.
        selected.isEnabled = true
        selectedBeauty.postValue(selected);
        return list
    }


    fun loadMakeupSingles(): List<EffectNode> {
        return ArrayList<EffectNode>(makeupSingleRepo.buildDefaults())
    }

    fun loadStyleMakeups(): List<BeautyConfig> {
        val items = styleRepo.buildItems()
        val list  =  ArrayList<BeautyConfig>(items)
        val index:Int = BeautyPrefs2.getIndexForType(BeautyType.STYLE_MAKEUP.ordinal)
        val selected = list[index]
        selected.isSelected = true
        selectedMakeup.postValue(selected);
        return list
    }

    fun hasSingleBeauties(): Boolean {
        return BeautyJson.filterActiveItems(makeupSingleRepo.buildDefaults()).isNotEmpty()
    }

    fun isStyleEnabled(): Boolean {
        val list = ArrayList<BeautyConfig>(styleRepo.buildItems())
        val makeup = list[BeautyPrefs2.getIndexForType(BeautyType.STYLE_MAKEUP.ordinal)]
        // Styles count as switched off when the selected item's name is type_close.
        return makeup.name != "type_close"
    }

    fun updateBeautyLevel(beauty: EffectNode, progress: Int) {
        // Progress is stored under the item's iconPath, so items sharing an iconPath share one
        // level.
        BeautyPrefs2.putInt(beauty.iconPath,progress);
        beautyLevelLiveData.postValue(beauty)
    }

    fun removeBeauty(beauty: EffectNode) {
        removedLiveData.postValue(beauty)
        makeupSingleRepo.saveItem(beauty)
    }

    fun showLoading() {
        loading.postValue(true)
    }

    fun clearAll() {
        beautyRepo.resetBeautyItems()
        styleRepo.reset()
        makeupSingleRepo.reset()
        BeautyPrefs2.clearAll();
        clearFinished.postValue(true)
    }

    fun hideLoading() {
        loading.postValue(false)
    }

    fun saveBeauties() {
        // Replaces BeautyPrefs2's items with a fresh list built from the single makeup defaults.
        BeautyPrefs2.resetItems(ArrayList<EffectNode>(makeupSingleRepo.buildDefaults()));
        saveDone.postValue(true)
    }

    fun restoreBeauties() {
        BeautyPrefs2.resetStyleMakeupIndex();
        restoreDone.postValue(true)
    }

    /**
     * Unlike updateStyleMakeup, this also stores resetIndex as the selected style index. For
     * example, resetIndex 3 makes a later loadStyleMakeups mark list[3].
     */
    fun applyStyleMakeup(makeup: BeautyConfig, resetIndex: Int) {
        styleRepo.saveItem(makeup)
        makeupLiveData.postValue(makeup)
        selectedMakeup.postValue(makeup)
        BeautyPrefs2.setIndexForType(BeautyType.STYLE_MAKEUP.ordinal,resetIndex)
    }

    fun updateStyleMakeup(makeup: BeautyConfig) {
        styleRepo.saveItem(makeup)
        makeupLiveData.postValue(makeup)
        selectedMakeup.postValue(makeup)
    }

}
