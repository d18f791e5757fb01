/*
 * Shows effect items and handles their download and selection. State 1 items show a local icon;
 * all others load their icon from a URL and show a status badge. A click runs selectEffect, which
 * either starts a download, ignores the click, or moves the highlight and notifies the select and
 * tip listeners. updateDownloadState applies download results back to matching items.
 * selectedIndex holds the highlighted position and is set from FURenderer.getCurrentEffect() at
 * construction and after each append.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.en.download.core.FileDownloader;
import com.en.download.event.DownloadEvent;
import com.faceunity.FURenderer;
import com.faceunity.entity.Effect;
import com.lorbevia.mango.cache.StoragePaths;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.List;

public class EffectAdapter extends BaseQuickAdapter<Effect, BaseViewHolder> {
    /**
     * -1 means no highlight; indexOf also returns -1 when the current effect is not in the list.
     */
    private int selectedIndex = -1;
    private EffectSelectListener selectListener;
    private TipListener tipListener;

    public EffectAdapter(@Nullable List<Effect> data) {
        super(2131427685, data);
        if (data != null && !data.isEmpty()) {
            // indexOf compares with equals, so the match depends on how Effect defines equality.
            selectedIndex = data.indexOf(FURenderer.getCurrentEffect());
        }
    }

    /**
     * 添加道具
     */
    public void appendEffects(List<Effect> data) {
        getData().addAll(data);
        // Recomputed over the whole list after the append, so the highlight follows the current
        // effect even as the data grows.
        selectedIndex = getData().indexOf(FURenderer.getCurrentEffect());
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Effect item) {
        // indexOf scans the list on every bind and returns the first equal item, so equal entries
        // share one position.
        int position = getData().indexOf(item);
        ConstraintLayout root = helper.getView(2131231288);
        AppCompatImageView coverView = helper.getView(2131231290);
        AppCompatImageView statusView = helper.getView(2131231291);
        // Stops any rotation left on a recycled row that last showed a state-4 item.
        statusView.clearAnimation();
        if (item.getState() == 1) {
            coverView.setImageResource(item.getIconId());
            statusView.setVisibility(View.INVISIBLE);
        } else {
            new ImageLoader.Builder(mContext)
                    .build()
                    .load(item.getIconUrl(), coverView);
            // State 2 shows one badge image, state 4 shows a rotating image, and state 3 shows no
            // badge; other values leave the badge as it was.
            switch (item.getState()) {
                case 2:
                    statusView.setImageResource(2131166101);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    statusView.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    statusView.setImageResource(2131166102);
                    statusView.startAnimation(AnimationUtils.loadAnimation(mContext, com.lorbevia.mango.R.anim.rotate_anim));
                    statusView.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The position is captured at bind time; each notifyDataSetChanged rebinds rows, which
        // refreshes it.
        root.setOnClickListener(v -> onItemClick(item, position, v));
        // Position 0 never gets the highlight background, even while it is selected.
        if (selectedIndex == position && selectedIndex != 0) {
            root.setBackgroundResource(2131165375);// 选中本道具背景
        } else {
            // Resource 0 removes the background, so a recycled row does not keep an old highlight.
            root.setBackgroundResource(0);
        }
    }

    public void onItemClick(Effect item, int position, final View view) {
        selectEffect(item, position, view);
    }

    /**
     * 道具UI选中刷新
     */
    private void selectEffect(Effect item, int position, final View view) {
        // State 2 moves to 4 and starts downloading getBundlePath() into the effect dir. Clicks in state 4 are
        // ignored until updateDownloadState moves the item to 3 or back to 2. Neither state
        // changes the selection.
        if (item.getState() == 2) {
            item.setState(4);
            notifyItemChanged(position);
            FileDownloader.getInstance().download(item.getBundlePath(), StoragePaths.getEffectPath());
            return;
        } else if (item.getState() == 4) {
            return;
        }
        if (selectedIndex == position) return;// 本道具选中时，不进行任何操作
        List<Effect> items = getData();
        selectedIndex = position;
        Effect selectedItem = items.get(selectedIndex);
        if (selectListener != null) {
            selectListener.onSelect(selectedItem, position);
        }
        // A full refresh is needed so the previously highlighted row also rebinds and loses its
        // background.
        notifyDataSetChanged();

        // State 1 items take their tip from the string resource in descId when it is nonzero;
        // other items use their description text when it is non-empty; otherwise no tip is sent.
        if (tipListener != null) {
            if (item.getState() == 1 && item.getDescId() != 0) {
                tipListener.onTip(mContext.getString(selectedItem.getDescId()));
            } else if (item.getState() != 1 && !TextUtils.isEmpty(item.getDescription())) {
                tipListener.onTip(item.getDescription());
            }
        }
    }

    /**
     * Every item whose getBundlePath() equals the URL is updated, except state-1 items. Download state 2 moves
     * the item to 3 and stores the path. State 3 returns it to 2 so it can be clicked again. Other
     * states are ignored.
     */
    public void updateDownloadState(DownloadEvent info) {
        String itemUrl = info.getUrl();
        for (int i = 0; i < getData().size(); i++) {
            // After a success, the item's bundle path is replaced by the local file path, so later
            // events for the same URL no longer match that item.
            if (getData().get(i).getState() != 1 && TextUtils.equals(getData().get(i).getBundlePath(), itemUrl)) {
                if (info.getState() == 2) {
                    getData().get(i).setState(3);
                    getData().get(i).setBundlePath(info.getFilePath());
                    notifyItemChanged(i);
                } else if (info.getState() == 3) {
                    getData().get(i).setState(2);
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void setSelectListener(EffectSelectListener listener) {
        this.selectListener = listener;
    }

    public void setTipListener(TipListener listener) {
        this.tipListener = listener;
    }

    public interface EffectSelectListener {
        void onSelect(Effect item, int position);
    }

    public interface TipListener {
        void onTip(String tip);
    }

}
