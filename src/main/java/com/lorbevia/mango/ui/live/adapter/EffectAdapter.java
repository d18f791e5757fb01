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
import com.en.download.model.DownloadInfo;
import com.lorbevia.mango.loader.image.request.ImageRequestBuilder;

import java.util.List;

import effect.render.EffectRenderer;

public class EffectAdapter extends BaseQuickAdapter<com.faceunity.entity.a, BaseViewHolder> {
    /**
     * -1 means no effect is selected.
     */
    private int selectedIndex = -1;
    private EffectSelectListener selectListener;
    private TipListener tipListener;

    public EffectAdapter(@Nullable List<com.faceunity.entity.a> data) {
        super(2131427685, data);
        if (data != null && !data.isEmpty()) {
            // indexOf gives -1 when the current effect is not in the list.
            selectedIndex = data.indexOf(EffectRenderer.getCurrentEffect());
        }
    }

    /**
     * 添加道具
     */
    public void appendEffects(List<com.faceunity.entity.a> data) {
        getData().addAll(data);
        // Recomputed after appending, since the current effect may be in the new batch.
        selectedIndex = getData().indexOf(EffectRenderer.getCurrentEffect());
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, com.faceunity.entity.a item) {
        int position = getData().indexOf(item);
        ConstraintLayout root = helper.getView(2131231288);
        AppCompatImageView coverView = helper.getView(2131231290);
        AppCompatImageView statusView = helper.getView(2131231291);
        // A recycled row may still run the state-4 animation, so it is cleared before rebinding.
        statusView.clearAnimation();
        if (item.h() == 1) {
            coverView.setImageResource(item.e());
            statusView.setVisibility(View.INVISIBLE);
        } else {
            new ImageRequestBuilder(mContext)
                    .build()
                    .load(item.f(), coverView);
            switch (item.h()) {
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
        root.setOnClickListener(v -> onItemClick(item, position, v));
        // Position 0 never gets the highlight, even when selected.
        if (selectedIndex == position && selectedIndex != 0) {
            root.setBackgroundResource(2131165375);// 选中本道具背景
        } else {
            root.setBackgroundResource(0);
        }
    }

    public void onItemClick(com.faceunity.entity.a item, int position, final View view) {
        selectEffect(item, position, view);
    }

    /**
     * 道具UI选中刷新
     */
    private void selectEffect(com.faceunity.entity.a item, int position, final View view) {
        // State 2 moves to 4 and starts downloading b() into the effect dir. Clicks in state 4 are
        // ignored until updateDownloadState moves the item to 3 or back to 2. Neither state
        // changes the selection.
        if (item.h() == 2) {
            item.k(4);
            notifyItemChanged(position);
            com.en.download.core.manager.DownloadManager.getInstance().download(item.b(), com.lorbevia.mango.config.StoragePaths.getEffectDir());
            return;
        } else if (item.h() == 4) {
            return;
        }
        // Reselecting the current item does not call the listener again.
        if (selectedIndex == position) return;// 本道具选中时，不进行任何操作
        List<com.faceunity.entity.a> items = getData();
        selectedIndex = position;
        com.faceunity.entity.a selectedItem = items.get(selectedIndex);
        if (selectListener != null) {
            selectListener.onSelect(selectedItem, position);
        }
        // A full refresh, because both the old and new rows change background.
        notifyDataSetChanged();

        if (tipListener != null) {
            if (item.h() == 1 && item.c() != 0) {
                tipListener.onTip(mContext.getString(selectedItem.c()));
            } else if (item.h() != 1 && !TextUtils.isEmpty(item.d())) {
                tipListener.onTip(item.d());
            }
        }
    }

    /**
     * Every item whose b() equals the URL is updated, except state-1 items. Download state 2 moves
     * the item to 3 and stores the path. State 3 returns it to 2 so it can be clicked again. Other
     * states are ignored.
     */
    public void updateDownloadState(DownloadInfo info) {
        String itemUrl = info.getUrl();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).h() != 1 && TextUtils.equals(getData().get(i).b(), itemUrl)) {
                if (info.getState() == 2) {
                    getData().get(i).k(3);
                    getData().get(i).j(info.getPath());
                    notifyItemChanged(i);
                } else if (info.getState() == 3) {
                    getData().get(i).k(2);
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
        void onSelect(com.faceunity.entity.a item, int position);
    }

    public interface TipListener {
        void onTip(String tip);
    }

}
