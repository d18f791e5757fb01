/*
 * Binds LiveFragment's views from the given layout root and routes their events back to it. The
 * constructor looks up each required id in source, casts it where a class is named, assigns it to
 * the matching fragment field, and for interactive views attaches a listener: one touch listener
 * on the root that calls target.onTouch, and debounced click listeners that all call
 * target.onClick. Each view that receives a listener is also kept in this object's own fields,
 * because unbind needs them to detach those listeners. unbind must come after the constructor and
 * only once; it clears the fragment's view fields and then the listeners.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.LiveEntryAnim;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.bulletinview.HostBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.InteractionBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.RankBulletinView;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.LivePkAnimLayer;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkDecorationLayer;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.ui.widget.web.FloatingView;
import com.youth.banner.Banner;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is also the marker that unbinding
   * has already happened.
   */
  private LiveFragment target;

  /**
   * This and the other View fields below hold exactly the views that received a listener in the
   * constructor, one per listener, so unbind can remove those listeners; views bound without a
   * listener get no field here.
   */
  private View followView;

  private View audienceView;

  private View incomeView;

  private View moreView;

  private View giftView;

  private View gameView;

  private View pkView;

  private View guestLiveView;

  private View turntableView;

  private View taskCenterView;

  private View liveView;

  private View fanClubView;

  private View userView;

  private View hourRankView;

  private View hostBulletinView;

  private View guardianView;

  private View sayView;

  private View guestCallView;

  /**
   * Holds the root ConstraintLayout, which carries the only touch listener rather than a click
   * listener.
   */
  private View rootView;

  /**
   * Every lookup is required: if an id is missing from source, or the view found there is not of
   * the named class, Butterknife's Utils throws IllegalStateException quoting the description
   * string, and the fields after that point stay unassigned. Each clickable view is stored in its
   * fragment field before its listener is set, so by the time a listener exists the fragment can
   * already reach that view.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds error messages; it names both the field and the handler so
    // a failure says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'mRootRl' and method 'onTouch'");
    target.mRootRl = Utils.castView(view, R.id.rl_root, "field 'mRootRl'", ConstraintLayout.class);
    rootView = view;
    // Whatever target.onTouch returns is passed straight back: true consumes the event, so the
    // root's own onTouchEvent is skipped for it, while false lets the root handle it normally.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // Views with no listener use findRequiredViewAsType, which does the lookup and the cast in one
    // call and keeps no reference in this binding.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", AvatarView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", GradientTextView.class);
    // Clickable views with a field take two steps, lookup and then castView, because the uncast
    // View is also needed for the local field and for the listener.
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'mFollowIv' and method 'onClick'");
    target.mFollowIv = Utils.castView(view, R.id.iv_follow, "field 'mFollowIv'", AppCompatImageView.class);
    followView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted to the main thread. This applies across every view using it, so two
    // different buttons tapped almost together fire only once. Every click goes to the single
    // target.onClick(v), which has to tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audience, "field 'mAudienceTv' and method 'onClick'");
    target.mAudienceTv = Utils.castView(view, R.id.tv_audience, "field 'mAudienceTv'", AppCompatTextView.class);
    audienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'mIncomeTv' and method 'onClick'");
    target.mIncomeTv = Utils.castView(view, R.id.tv_income, "field 'mIncomeTv'", AppCompatTextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAudienceRv = Utils.findRequiredViewAsType(source, R.id.rv_audience, "field 'mAudienceRv'", RecyclerView.class);
    target.mPubLl = Utils.findRequiredViewAsType(source, R.id.ll_pub, "field 'mPubLl'", LinearLayoutCompat.class);
    target.mPubPv = Utils.findRequiredViewAsType(source, R.id.pv_pub, "field 'mPubPv'", PubView.class);
    target.mLiveEntryAnim = Utils.findRequiredViewAsType(source, R.id.live_entry_anim, "field 'mLiveEntryAnim'", LiveEntryAnim.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mMoreIv' and method 'onClick'");
    target.mMoreIv = Utils.castView(view, R.id.iv_more, "field 'mMoreIv'", AppCompatImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mMorePointIv sits next to the clickable more button but is bound without a listener, so this
    // binding attaches nothing to it.
    target.mMorePointIv = Utils.findRequiredViewAsType(source, R.id.iv_more_point, "field 'mMorePointIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.siv_gift, "field 'mGiftSiv' and method 'onClick'");
    target.mGiftSiv = Utils.castView(view, R.id.siv_gift, "field 'mGiftSiv'", SVGAImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_game, "field 'mGameSiv' and method 'onClick'");
    target.mGameSiv = Utils.castView(view, R.id.siv_game, "field 'mGameSiv'", SVGAImageView.class);
    gameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pk, "field 'mPkIv' and method 'onClick'");
    target.mPkIv = Utils.castView(view, R.id.iv_pk, "field 'mPkIv'", AppCompatImageView.class);
    pkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The guest-live frame is the clickable element; mGuestLiveIv and mGuestLiveCountTv, bound
    // just after it, get no listener of their own.
    view = Utils.findRequiredView(source, R.id.fl_guest_live, "field 'mGuestLiveFl' and method 'onClick'");
    target.mGuestLiveFl = Utils.castView(view, R.id.fl_guest_live, "field 'mGuestLiveFl'", FrameLayout.class);
    guestLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGuestLiveIv = Utils.findRequiredViewAsType(source, R.id.iv_guest_live, "field 'mGuestLiveIv'", AppCompatImageView.class);
    target.mGuestLiveCountTv = Utils.findRequiredViewAsType(source, R.id.tv_guest_live_count, "field 'mGuestLiveCountTv'", AppCompatTextView.class);
    target.mReconnectTv = Utils.findRequiredViewAsType(source, R.id.tv_reconnect, "field 'mReconnectTv'", AppCompatTextView.class);
    // Only the task-center frame is clickable; the countdown text and mTaskCenterPointIv bound
    // after it get no listener from this binding.
    view = Utils.findRequiredView(source, R.id.fl_task_center, "field 'mTaskCenterFl' and method 'onClick'");
    target.mTaskCenterFl = Utils.castView(view, R.id.fl_task_center, "field 'mTaskCenterFl'", FrameLayout.class);
    taskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSuperLuckyCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_super_lucky_count_down, "field 'mSuperLuckyCountDownTv'", AppCompatTextView.class);
    target.mTaskCenterPointIv = Utils.findRequiredViewAsType(source, R.id.iv_task_center_point, "field 'mTaskCenterPointIv'", AppCompatImageView.class);
    target.mGiftRd = Utils.findRequiredViewAsType(source, R.id.rd_gift, "field 'mGiftRd'", RewardLayout.class);
    // The three times views are bound as separate fields with ids siv_times_1 to siv_times_3; none
    // of them is clickable.
    target.mTimes1Siv = Utils.findRequiredViewAsType(source, R.id.siv_times_1, "field 'mTimes1Siv'", SVGAImageView.class);
    target.mTimes2Siv = Utils.findRequiredViewAsType(source, R.id.siv_times_2, "field 'mTimes2Siv'", SVGAImageView.class);
    target.mTimes3Siv = Utils.findRequiredViewAsType(source, R.id.siv_times_3, "field 'mTimes3Siv'", SVGAImageView.class);
    target.mOperateRl = Utils.findRequiredViewAsType(source, R.id.rl_operate, "field 'mOperateRl'", RelativeLayout.class);
    target.mLiveTopLl = Utils.findRequiredViewAsType(source, R.id.ll_live_top, "field 'mLiveTopLl'", LinearLayoutCompat.class);
    target.mLiveAnimLayer = Utils.findRequiredViewAsType(source, R.id.live_anim_layer, "field 'mLiveAnimLayer'", LiveAnimLayer.class);
    view = Utils.findRequiredView(source, R.id.tv_fan_club, "field 'mFanClubTv' and method 'onClick'");
    target.mFanClubTv = Utils.castView(view, R.id.tv_fan_club, "field 'mFanClubTv'", FuturaBoldTextView.class);
    fanClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_user gets a click listener as a whole, while mAvatarIv and mUsernameTv bound earlier got
    // none.
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'mUserLl' and method 'onClick'");
    target.mUserLl = Utils.castView(view, R.id.ll_user, "field 'mUserLl'", LinearLayoutCompat.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRankBulletinView = Utils.findRequiredViewAsType(source, R.id.gmv_rank_bulletin, "field 'mRankBulletinView'", RankBulletinView.class);
    view = Utils.findRequiredView(source, R.id.ll_hour_rank, "field 'mHourRankLl' and method 'onClick'");
    target.mHourRankLl = Utils.castView(view, R.id.ll_hour_rank, "field 'mHourRankLl'", LinearLayoutCompat.class);
    hourRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHourRankTv = Utils.findRequiredViewAsType(source, R.id.tv_hour_rank, "field 'mHourRankTv'", FuturaBoldTextView.class);
    // The host bulletin view is a custom view but still receives a plain debounced click listener
    // here; its click reaches the same target.onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.gmv_host_bulletin, "field 'mHostBulletinView' and method 'onClick'");
    target.mHostBulletinView = Utils.castView(view, R.id.gmv_host_bulletin, "field 'mHostBulletinView'", HostBulletinView.class);
    hostBulletinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDiamondWebViewContainer = Utils.findRequiredViewAsType(source, R.id.diamond_web_view_container, "field 'mDiamondWebViewContainer'", FrameLayout.class);
    // mLuckyBagView is bound without a listener, so this binding adds no handling for it.
    target.mLuckyBagView = Utils.findRequiredViewAsType(source, R.id.lucky_bag_view, "field 'mLuckyBagView'", FloatingView.class);
    target.mInteractionLl = Utils.findRequiredViewAsType(source, R.id.ll_interaction, "field 'mInteractionLl'", LinearLayoutCompat.class);
    target.mFloatingTopLeftCl = Utils.findRequiredViewAsType(source, R.id.cl_floating_top_left, "field 'mFloatingTopLeftCl'", ConstraintLayout.class);
    target.mFloatingLeftContainerCl = Utils.findRequiredViewAsType(source, R.id.cl_floating_left_container, "field 'mFloatingLeftContainerCl'", ConstraintLayout.class);
    target.mFloatingLeftRv = Utils.findRequiredViewAsType(source, R.id.rv_floating_left, "field 'mFloatingLeftRv'", RecyclerView.class);
    target.mSurpriseBoxBanner = Utils.findRequiredViewAsType(source, R.id.surprise_box_banner, "field 'mSurpriseBoxBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_turntable, "field 'mTurntableIv' and method 'onClick'");
    target.mTurntableIv = Utils.castView(view, R.id.iv_turntable, "field 'mTurntableIv'", AppCompatImageView.class);
    turntableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The guardian avatar uses the same AvatarView class as mAvatarIv, but only this one gets a
    // click listener.
    view = Utils.findRequiredView(source, R.id.av_guardian, "field 'mGuardianAv' and method 'onClick'");
    target.mGuardianAv = Utils.castView(view, R.id.av_guardian, "field 'mGuardianAv'", AvatarView.class);
    guardianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_say, "field 'mSayTv' and method 'onClick'");
    target.mSayTv = Utils.castView(view, R.id.tv_say, "field 'mSayTv'", AppCompatTextView.class);
    sayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMoreFl = Utils.findRequiredViewAsType(source, R.id.fl_more, "field 'mMoreFl'", FrameLayout.class);
    target.mFloatingCl = Utils.findRequiredViewAsType(source, R.id.cl_floating, "field 'mFloatingCl'", ConstraintLayout.class);
    target.mFloatingTopCl = Utils.findRequiredViewAsType(source, R.id.cl_floating_top, "field 'mFloatingTopCl'", ConstraintLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mHostInteractionView = Utils.findRequiredViewAsType(source, R.id.iv_host_interaction, "field 'mHostInteractionView'", InteractionBulletinView.class);
    target.mLiveVideoDecorationLayer = Utils.findRequiredViewAsType(source, R.id.live_video_decoration_layer, "field 'mLiveVideoDecorationLayer'", LiveVideoDecorationLayer.class);
    target.mLivePkAnimLayer = Utils.findRequiredViewAsType(source, R.id.live_pk_anim_layer, "field 'mLivePkAnimLayer'", LivePkAnimLayer.class);
    target.mMultiplePkDecorationLayer = Utils.findRequiredViewAsType(source, R.id.multiple_pk_decoration_layer, "field 'mMultiplePkDecorationLayer'", MultiplePkDecorationLayer.class);
    target.mCallCouponHintLl = Utils.findRequiredViewAsType(source, R.id.ll_call_coupon_hint, "field 'mCallCouponHintLl'", LinearLayoutCompat.class);
    target.mCallPriceLl = Utils.findRequiredViewAsType(source, R.id.ll_call_price, "field 'mCallPriceLl'", LinearLayoutCompat.class);
    target.mCallPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_call_price, "field 'mCallPriceTv'", AppCompatTextView.class);
    target.mCallDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_call_discount_price, "field 'mCallDiscountPriceTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.siv_guest_call, "field 'mGuestCallIv' and method 'onClick'");
    target.mGuestCallIv = Utils.castView(view, R.id.siv_guest_call, "field 'mGuestCallIv'", SVGAImageView.class);
    guestCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredView without castView accepts whatever view class sits at v_leave_btn_margin,
    // since the field is a plain View.
    target.mLeaveBtnMarginView = Utils.findRequiredView(source, R.id.v_leave_btn_margin, "field 'mLeaveBtnMarginView'");
    // The description names only the method because the fragment has no field for fl_live; the
    // view is kept solely in liveView.
    view = Utils.findRequiredView(source, R.id.fl_live, "method 'onClick'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes below so the bound state ends here; the remaining steps work
    // through the local copy.
    this.target = null;

    // This list has to match the fields assigned in the constructor; a field assigned there and
    // left out here keeps its view reachable from the fragment after unbinding.
    target.mRootRl = null;
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mFollowIv = null;
    target.mAudienceTv = null;
    target.mIncomeTv = null;
    target.mAudienceRv = null;
    target.mPubLl = null;
    target.mPubPv = null;
    target.mLiveEntryAnim = null;
    target.mMoreIv = null;
    target.mMorePointIv = null;
    target.mGiftSiv = null;
    target.mGameSiv = null;
    target.mPkIv = null;
    target.mGuestLiveFl = null;
    target.mGuestLiveIv = null;
    target.mGuestLiveCountTv = null;
    target.mReconnectTv = null;
    target.mTaskCenterFl = null;
    target.mSuperLuckyCountDownTv = null;
    target.mTaskCenterPointIv = null;
    target.mGiftRd = null;
    target.mTimes1Siv = null;
    target.mTimes2Siv = null;
    target.mTimes3Siv = null;
    target.mOperateRl = null;
    target.mLiveTopLl = null;
    target.mLiveAnimLayer = null;
    target.mFanClubTv = null;
    target.mUserLl = null;
    target.mRankBulletinView = null;
    target.mHourRankLl = null;
    target.mHourRankTv = null;
    target.mHostBulletinView = null;
    target.mDiamondWebViewContainer = null;
    target.mLuckyBagView = null;
    target.mInteractionLl = null;
    target.mFloatingTopLeftCl = null;
    target.mFloatingLeftContainerCl = null;
    target.mFloatingLeftRv = null;
    target.mSurpriseBoxBanner = null;
    target.mTurntableIv = null;
    target.mGuardianAv = null;
    target.mSayTv = null;
    target.mMoreFl = null;
    target.mFloatingCl = null;
    target.mFloatingTopCl = null;
    target.mBanner = null;
    target.mHostInteractionView = null;
    target.mLiveVideoDecorationLayer = null;
    target.mLivePkAnimLayer = null;
    target.mMultiplePkDecorationLayer = null;
    target.mCallCouponHintLl = null;
    target.mCallPriceLl = null;
    target.mCallPriceTv = null;
    target.mCallDiscountPriceTv = null;
    target.mGuestCallIv = null;
    target.mLeaveBtnMarginView = null;

    // Removing the listeners matters because each anonymous listener captured the constructor's
    // target parameter, not this.target, so a view that outlives this binding would otherwise keep
    // the fragment reachable and could still call onClick or onTouch on it.
    rootView.setOnTouchListener(null);
    rootView = null;
    // Each stored view is non-null here, because the constructor either set all of them or threw,
    // and a throwing constructor leaves no binding to unbind.
    followView.setOnClickListener(null);
    followView = null;
    audienceView.setOnClickListener(null);
    audienceView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    gameView.setOnClickListener(null);
    gameView = null;
    pkView.setOnClickListener(null);
    pkView = null;
    guestLiveView.setOnClickListener(null);
    guestLiveView = null;
    turntableView.setOnClickListener(null);
    turntableView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    fanClubView.setOnClickListener(null);
    fanClubView = null;
    userView.setOnClickListener(null);
    userView = null;
    hourRankView.setOnClickListener(null);
    hourRankView = null;
    hostBulletinView.setOnClickListener(null);
    hostBulletinView = null;
    guardianView.setOnClickListener(null);
    guardianView = null;
    sayView.setOnClickListener(null);
    sayView = null;
    guestCallView.setOnClickListener(null);
    guestCallView = null;
  }
}
