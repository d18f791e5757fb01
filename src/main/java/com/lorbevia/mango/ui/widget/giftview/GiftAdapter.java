/*
 * Shows gifts in grid cells with name, price, tag icon, gift icon and a count badge, and turns
 * taps on the icon or combo view into send requests for the listener. When combos are shown and
 * enabled, a tap makes that cell's ComboView the active combo and dismisses the one at the
 * previously active position. Tapped views are remembered by layout position so that later partial
 * updates can reach them. Partial updates carry either a String command that dismisses or hides
 * the stored combo view, or a Long that replaces the gift's count.
 */
package com.lorbevia.mango.ui.widget.giftview;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.loader.ImageLoader;
import com.lorbevia.mango.ui.widget.comboview.ComboView;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    /**
     * Layout position of the cell whose combo is running; -1 until the first combo tap, and no
     * view is stored under it.
     */
    private int mComboPosition = -1;
    private boolean mEnableCombo;
    private boolean mShowCombo;

    /**
     * ComboViews keyed by the layout position where they were tapped, filled only by send taps.
     */
    private SparseArray<ComboView> mComboViews;

    private OnGiftItemClickListener mOnItemClickListener;

    public GiftAdapter(boolean showCombo) {
        super(R.layout.item_gift);
        this.mShowCombo = showCombo;
        mComboViews = new SparseArray<>();
    }

    public void setEnableCombo(boolean enableCombo) {
        this.mEnableCombo = enableCombo;
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, Gift item, @NonNull List<Object> payloads) {
        // Only the first payload is read; a String is a combo command and a Long is a new count,
        // anything else is ignored.
        Object object = payloads.get(0);

        if (object instanceof String) {
            String payload = (String) object;

            int position = helper.getLayoutPosition();
            if ("delete".equals(payload)) {
                ComboView comboView = mComboViews.get(position);
                if (comboView != null) {
                    comboView.dismiss();
                }
            } else if ("stop".equals(payload)) {
                ComboView comboView = mComboViews.get(position);
                if (comboView != null) {
                    comboView.hide();
                }
            }
        } else if (object instanceof Long) {
            long count = (long) object;
            // The count is written into the item too, so a later full bind shows the same number.
            item.setCount(count);
            setGiftCount(helper.getView(R.id.item_gift_tv_num), count);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Gift item) {
        AppCompatImageView giftTagIv = helper.getView(R.id.item_gift_iv_tag);
        AppCompatTextView giftNumTv = helper.getView(R.id.item_gift_tv_num);
        AppCompatImageView giftIconIv = helper.getView(R.id.item_gift_iv_icon);
        ComboView comboView = helper.getView(R.id.item_gift_cv_combo);

        helper.setText(R.id.item_gift_tv_name, item.getName());
        helper.setText(R.id.item_gift_tv_diamond, String.valueOf(item.getPrice()));
        setGiftCount(giftNumTv, item.getCount());

        // 礼物Tag
        if (TextUtils.isEmpty(item.getTag())) {
            giftTagIv.setVisibility(View.GONE);
        } else {
            giftTagIv.setVisibility(View.VISIBLE);
            new ImageLoader.Builder(mContext).build().load(item.getTag(), giftTagIv);
        }

        // 礼物Icon
        new ImageLoader.Builder(mContext)
                .placeholder(R.drawable.ic_placeholder_gift)
                .errorPlaceholder(R.drawable.ic_placeholder_gift)
                .build()
                .load(item.getIconUrl(), giftIconIv);

        // 发送
        int position = helper.getLayoutPosition();
        // The position is captured when the cell is bound, so it is the layout position at that
        // time.
        giftIconIv.setOnClickListener(v -> getOnSendClickListener(comboView, position));
        comboView.setOnClickListener(v -> getOnSendClickListener(comboView, position));
        comboView.setOnComboListener(new ComboView.ComboListener() {

            @Override
            public void onComboStarted() {

            }

            @Override
            public void onComboFinished() {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onComboFinished();
                }
            }

        });
    }

    private void setGiftCount(AppCompatTextView giftNumTv, long count) {
        // A count of zero or below hides the badge, e.g. 0 leaves it GONE while 3 shows "3".
        if (count > 0) {
            giftNumTv.setVisibility(View.VISIBLE);
            giftNumTv.setText(String.valueOf(count));
        } else {
            giftNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * Notifies the listener first, so setOnGiftItemClickListener must have been called; the combo
     * handling runs only afterwards.
     */
    private void getOnSendClickListener(ComboView comboView, int position) {
        mOnItemClickListener.onItemClicked(position, getItem(position));

        if (mShowCombo) {
            if (mEnableCombo) {
                // Tapping a different cell dismisses the previous combo, e.g. going from position
                // 2 to 5 dismisses the view stored at 2; repeated taps on 5 keep hitting the same
                // view.
                if (mComboPosition != position) {
                    ComboView lastComboView = mComboViews.get(mComboPosition);
                    if (lastComboView != null) {
                        lastComboView.dismiss();
                    }
                }

                mComboPosition = position;
                mComboViews.put(position, comboView);
                comboView.hit();
            }
        } else {
            // Without combos, the combo view is hidden after each send tap.
            comboView.setVisibility(View.GONE);
        }
    }

    public void setOnGiftItemClickListener(OnGiftItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnGiftItemClickListener {

        void onItemClicked(int position, Gift item);

        void onComboFinished();

    }

}
