/*
 * Binds store items into car list rows in one of two modes, fixed at construction: owned cars or
 * the store catalogue. convert fills the shared name, icon and VIP badge, then hands the action
 * buttons and the validity text to handleMyCar or handleStore. handleMyCar works out expired and
 * sold-out flags and routes to handleUseCar for the car in use or to handleIdleCar otherwise.
 * These helpers only set visibility, enabled and selected state and text on the buttons. Clicks on
 * the preview and both action buttons are registered as child clicks, so the adapter's child-click
 * listener decides what each button does.
 */
package com.lorbevia.mango.ui.me.store;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.loader.ImageLoader;
import com.lorbevia.mango.util.TimeUtils;

public class CarAdapter extends BaseQuickAdapter<StoreItem, BaseViewHolder> {

    /**
     * True for the owned-car list and false for the store. It is set once in the constructor, so
     * every row of one adapter uses the same mode.
     */
    private boolean mMine;

    public CarAdapter(boolean mine) {
        super(R.layout.item_car);
        mMine = mine;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StoreItem item) {
        // Registers the three views for child clicks on every bind, so the listener set on this
        // adapter receives the clicked view id and the position.
        helper.addOnClickListener(R.id.item_car_iv_preview, R.id.item_car_tv_action1, R.id.item_car_tv_action2);

        AppCompatTextView nameTv = helper.getView(R.id.item_car_tv_name);
        AppCompatTextView validTimeTv = helper.getView(R.id.item_car_tv_valid_time);
        AppCompatTextView action1Tv = helper.getView(R.id.item_car_tv_action1);
        AppCompatTextView action2Tv = helper.getView(R.id.item_car_tv_action2);
        AppCompatImageView typeIv = helper.getView(R.id.item_car_iv_type);
        AppCompatImageView iconIv = helper.getView(R.id.item_car_iv_icon);

        nameTv.setText(item.getName());
        new ImageLoader.Builder(mContext)
                .placeholder(R.drawable.bg_placeholder_rect)
                .errorPlaceholder(R.drawable.bg_placeholder_rect)
                .build().load(item.getIcon(), iconIv);
        // A positive VIP code marks a VIP-type car; zero or a negative code counts as a normal
        // car.
        boolean vipType = item.getCodeForVip() > 0;
        if (vipType) {
            typeIv.setImageResource(R.drawable.ic_vip);
        } else {
            // Resource id 0 clears the badge, so a recycled row that last showed a VIP car does
            // not keep the icon.
            typeIv.setImageResource(0);
        }
        if (mMine) {
            handleMyCar(item, validTimeTv, action1Tv, action2Tv);
        } else {
            handleStore(vipType, validTimeTv, action1Tv, action2Tv);
        }
    }

    private void handleMyCar(StoreItem item, AppCompatTextView validTimeTv,
                             AppCompatTextView action1Tv, AppCompatTextView action2Tv) {
        // 座驾过期
        long expireTime = item.getExpireTime();
        // An expiry at exactly the current time counts as expired: with expireTime equal to now
        // the difference is 0 and the check is true.
        boolean expired = (expireTime - System.currentTimeMillis()) <= 0;
        // 座驾没有货
        boolean sold = !item.getPrice().valid();
        // 设置过期时间
        setExpireTime(validTimeTv, expireTime);
        boolean vipType = item.getCodeForVip() > 0;
        if (item.use()) {
            // 正在使用
            handleUseCar(vipType, action1Tv, action2Tv, sold);
        } else {
            // 没有使用
            handleIdleCar(vipType, action1Tv, action2Tv, expired, sold);
        }
    }

    private void handleUseCar(boolean vipType, AppCompatTextView action1Tv, AppCompatTextView action2Tv,
                              boolean sold) {
        // Every path here sets visibility, enabled state and text explicitly, because a recycled
        // row may still carry the state of another item.
        action1Tv.setVisibility(View.VISIBLE);
        action2Tv.setVisibility(View.VISIBLE);
        action1Tv.setEnabled(true);
        action1Tv.setSelected(true);
        action1Tv.setText(R.string.disable);
        action2Tv.setSelected(false);
        // Out of stock: the renew button stays visible but is disabled and reads sold out.
        // Otherwise it shows the VIP or normal renew text.
        if (sold) {
            action2Tv.setEnabled(false);
            action2Tv.setText(R.string.sold_out);
        } else {
            action2Tv.setEnabled(true);
            if (vipType) {
                action2Tv.setText(R.string.renew_vip);
            } else {
                action2Tv.setText(R.string.renew);
            }
        }
    }

    private void handleIdleCar(boolean vipType, AppCompatTextView action1Tv, AppCompatTextView action2Tv,
                               boolean expired, boolean sold) {
        action1Tv.setVisibility(View.VISIBLE);
        // Expired idle car: the first button becomes a disabled, selected status label rather than
        // a use button.
        if (expired) {
            // 已过期
            action1Tv.setSelected(true);
            // Sold out and expired leaves no action, so only the disabled sold-out label is shown
            // and the second button is removed.
            if (sold) {
                action1Tv.setText(R.string.sold_out);
                action1Tv.setEnabled(false);
                action2Tv.setVisibility(View.GONE);
            } else {
                action1Tv.setText(R.string.expired);
                action1Tv.setEnabled(false);
                action2Tv.setVisibility(View.VISIBLE);
                action2Tv.setEnabled(true);
                action2Tv.setSelected(false);
                if (vipType) {
                    action2Tv.setText(R.string.renew_vip);
                } else {
                    action2Tv.setText(R.string.renew);
                }
            }
        } else {
            // 未过期: 可以使用座驾
            action1Tv.setEnabled(true);
            // Not expired: the first button becomes an enabled, unselected use button, and the
            // second renews or shows sold out as it does for a car in use.
            action1Tv.setSelected(false);
            action1Tv.setText(R.string.use);
            action2Tv.setVisibility(View.VISIBLE);
            if (sold) {
                action2Tv.setEnabled(false);
                action2Tv.setText(R.string.sold_out);
            } else {
                action2Tv.setEnabled(true);
                action2Tv.setSelected(false);
                if (vipType) {
                    action2Tv.setText(R.string.renew_vip);
                } else {
                    action2Tv.setText(R.string.renew);
                }
            }
        }
    }

    /**
     * Always makes the validity text visible, since handleStore hides it. The expiry is formatted
     * with the yyyy.MM.dd pattern and inserted into the car_valid_time_tips string.
     */
    private void setExpireTime(AppCompatTextView view, long time) {
        view.setVisibility(View.VISIBLE);
        String date = TimeUtils.formatDate(time, "yyyy.MM.dd");
        view.setText(mContext.getString(R.string.car_valid_time_tips, date));
    }

    private void handleStore(boolean vipType, AppCompatTextView validTimeTv,
                             AppCompatTextView action1Tv, AppCompatTextView action2Tv) {
        // 不显示有效期
        validTimeTv.setVisibility(View.GONE);
        // Store rows have a single action, so the second button is removed and the first is always
        // enabled and unselected.
        action2Tv.setVisibility(View.GONE);
        action1Tv.setVisibility(View.VISIBLE);
        action1Tv.setEnabled(true);
        action1Tv.setSelected(false);
        // The renew VIP text appears only when the current user's VIP level is non-null and the
        // car is VIP-type; every other case shows buy.
        if (UserManager.getInstance().getUser().getVipLevelEnum() != null) {
            if(vipType) {
                action1Tv.setText(R.string.renew_vip);
            }else{
                action1Tv.setText(R.string.buy);
            }
        } else {
            action1Tv.setText(R.string.buy);
        }
    }
}
