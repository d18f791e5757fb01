/*
 * Stores beauty slider levels as floats in a private preferences file named "beauty", one key per
 * item. loadAll reads fourteen keys, each with its own default, and refills one shared list of
 * BeautyItem in a fixed order. update writes levels back under each item's key. clear removes
 * every key, so the next loadAll returns only defaults. The same list object is returned by every
 * loadAll call, so a caller holding it sees it emptied and refilled.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.entity.BeautyItem;

import java.util.ArrayList;
import java.util.List;

public class BeautyRepo {
    private static final String BEAUTY = "beauty";
    private SharedPreferences mPreferences;
    /**
     * Reused rather than replaced, so a list returned earlier is refreshed in place by the next
     * loadAll.
     */
    private List<BeautyItem> mBeauties = new ArrayList<>();

    public BeautyRepo() {
        // The application instance must already exist when a repository is constructed.
        mPreferences = MangoApplication.getInstance().getSharedPreferences(BEAUTY, Context.MODE_PRIVATE);
    }

    public List<BeautyItem> loadAll() {
        // Defaults apply whenever a key is absent, for example after clear: blur and color start
        // at 0.75, while shape keys such as chin start at 0.0.
        float blurLevel = mPreferences.getFloat("blur", 0.75f);
        float cheekThinLevel = mPreferences.getFloat("cheek_thin", 0.3f);
        float enLargeEyeLevel = mPreferences.getFloat("enlarge_eyes", 0.3f);

        float colorLevel = mPreferences.getFloat("color", 0.75f);
        float redLevel = mPreferences.getFloat("red", 0.5f);

        float eyeBright = mPreferences.getFloat("bright_eyes", 0.3f);
        float toothWhiten = mPreferences.getFloat("beauty_teeth", 0.3f);
        float smallCheek = mPreferences.getFloat("cheek_small", 0.0f);
        float narrowFace = mPreferences.getFloat("cheek_narrow", 0.0f);
        float cheekV = mPreferences.getFloat("cheek_v", 0.0f);
        float chin = mPreferences.getFloat("chin", 0.0f);
        float fore = mPreferences.getFloat("forehead", 0.3f);
        float noseWidth = mPreferences.getFloat("thin_nose", 0.10f);
        float mouth = mPreferences.getFloat("mouth_shape", 0.30f);

        // Clearing first keeps the list at exactly fourteen entries across repeated loads.
        mBeauties.clear();
        // Insertion order here is the order callers receive, and each first argument repeats the
        // preferences key read above.
        mBeauties.add(new BeautyItem("blur", 2131755175, blurLevel));
        mBeauties.add(new BeautyItem("cheek_thin", 2131756108, cheekThinLevel));
        mBeauties.add(new BeautyItem("enlarge_eyes", 2131755158, enLargeEyeLevel));
        mBeauties.add(new BeautyItem("color", 2131756195, colorLevel));
        mBeauties.add(new BeautyItem("red", 2131755996, redLevel));
        mBeauties.add(new BeautyItem("bright_eyes", 2131755171, eyeBright));
        mBeauties.add(new BeautyItem("beauty_teeth", 2131755154, toothWhiten));
        mBeauties.add(new BeautyItem("cheek_small", 2131755607, smallCheek));
        mBeauties.add(new BeautyItem("cheek_narrow", 2131755743, narrowFace));
        mBeauties.add(new BeautyItem("cheek_v", 2131756168, cheekV));
        mBeauties.add(new BeautyItem("chin", 2131755590, chin));
        mBeauties.add(new BeautyItem("forehead", 2131755471, fore));
        mBeauties.add(new BeautyItem("thin_nose", 2131756109, noseWidth));
        mBeauties.add(new BeautyItem("mouth_shape", 2131755678, mouth));
        return mBeauties;
    }

    public void update(final BeautyItem beauty) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // apply writes asynchronously, and a key outside the fourteen that loadAll reads is stored
        // but never read back.
        editor.putFloat(beauty.getKey(), beauty.getLevel());
        editor.apply();
    }

    /**
     * Each item gets its own editor and apply, not one batched write.
     */
    public void update(final List<BeautyItem> beauties) {
        for (BeautyItem beauty : beauties) {
            update(beauty);
        }
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
