/*
 * Emoji keyboard that loads the emoji list from the emoji.json asset in the constructor and, once
 * setupPages is called, splits it into pages of 20 shown in a ViewPager. Each page is an
 * EmojiFragment with a matching radio-button tab below. Swiping a page checks its tab. The
 * listener is copied into each fragment when setupPages runs, so setOnEmojiListener has to be
 * called before setupPages for clicks to arrive.
 */
package com.lorbevia.mango.ui.widget.emojiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Emoji;
import com.lorbevia.mango.ui.guardian.adapter.GuardianTabAdapter;
import com.lorbevia.mango.ui.widget.rtlviewpager.WrapperContentRtlViewPager;
import com.lorbevia.mango.util.AssetUtils;
import com.lorbevia.mango.util.DensityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EmojiView extends LinearLayoutCompat {
    private List<Emoji> emojis;
    private RadioGroup tabGroup;
    private WrapperContentRtlViewPager viewPager;
    private boolean loaded;
    private List<RadioButton> tabButtons;
    private OnEmojiListener listener;

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadEmojis();
        inflateViews(context);
    }

    private void loadEmojis() {
        // emojis is still null when the constructor calls this, so the asset is read and parsed
        // with Gson each time an EmojiView is built.
        if (emojis == null) {
            final String emojiText = AssetUtils.readAssetText(getContext(), "emoji.json");
            final Type type = new TypeToken<List<Emoji>>() {
            }.getType();
            emojis = (new Gson()).fromJson(emojiText, type);
        }
    }

    private void inflateViews(Context context) {
        final View root = View.inflate(context, R.layout.layout_emoji_view, this);
        viewPager = root.findViewById(R.id.vp_emoji);
        tabGroup = root.findViewById(R.id.tab_group);
    }

    public void setupPages(FragmentManager manager) {
        // Pages and tabs are built only once per view, so later calls with another FragmentManager
        // have no effect.
        if (loaded) {
            return;
        }
        loaded = true;

        // 每页20个表情
        final int len = emojis.size();
        // Page count is len / 20, rounded up: 45 emojis give page 2 with remainder 5, so 3 pages
        // covering 0..20, 20..40 and 40..45. An empty list still gives one page, which shows only
        // the delete key.
        final int page = len / 20;
        int iterator;
        if (page == 0) {
            iterator = 1;
        } else {
            if (len % 20 > 0) {
                iterator = page + 1;
            } else {
                iterator = page;
            }
        }
        final List<Fragment> fragments = new ArrayList<>();
        tabButtons = new ArrayList<>();
        for (int i = 1; i <= iterator; i++) {
            int start = (i - 1) * 20;
            int end = i * 20;
            if (end > len) {
                end = len;
            }
            List<Emoji> emojiList = emojis.subList(start, end);
            // The sublist is copied because the fragment appends its delete key to this list.
            // Adding to a subList view would insert into emojis itself.
            EmojiFragment fragment = EmojiFragment.newInstance(new ArrayList<>(emojiList));
            fragment.setOnEmojiListener(listener);
            fragments.add(fragment);

            RadioButton tab = new RadioButton(getContext());
            tabButtons.add(tab);
            tab.setButtonDrawable(R.drawable.selector_emoji_tab);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = DensityUtils.dpToPx(10);
            tabGroup.addView(tab, lp);
        }
        GuardianTabAdapter adapter = new GuardianTabAdapter(manager, fragments);
        viewPager.setAdapter(adapter);
        // Keeps every page alive, so swiping never recreates a grid.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tabs follow the pager; no handler moves the pager when a tab is checked.
                tabButtons.get(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (tabButtons != null && !tabButtons.isEmpty()) {
            // Checks the first tab because onPageSelected is not called for the starting page.
            tabButtons.get(0).setChecked(true);
        }
    }

    public void setOnEmojiListener(OnEmojiListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiListener {
        void onEmojiSelected(Emoji emoji);

        void onDelete();
    }
}
