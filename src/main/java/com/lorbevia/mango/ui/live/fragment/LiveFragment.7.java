package com.lorbevia.mango.ui.live.fragment;
import android.media.SoundPool;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.HostInteractionUpdate;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.live.GuestCallUser;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.GiftCombo;
import com.lorbevia.mango.data.model.IMState;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveEntryData;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ViewstubWishListBinding;
import com.lorbevia.mango.rtc.RtcEventListener;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.util.VipHelper;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.GuestUtils;
import com.lorbevia.mango.util.ClickUtils;
import com.lorbevia.mango.util.AppInfoUtils;
import com.lorbevia.mango.util.SpanTextFormatter;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.live.dialog.GuestLiveDialog;
import com.lorbevia.mango.ui.live.dialog.GuestRankDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.LiveNotifyView;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.VipLiveEntryAnim;
import com.lorbevia.mango.ui.widget.banner.BannerItem;
import com.lorbevia.mango.ui.widget.bulletinview.HostBulletinView;
import com.lorbevia.mango.ui.widget.bulletinview.InteractionBulletinView;
import com.lorbevia.mango.ui.widget.live.LiveAnimLayer;
import com.lorbevia.mango.ui.widget.live.LiveVideoDecorationLayer;
import com.lorbevia.mango.ui.widget.live.LiveRoomHost;
import com.lorbevia.mango.ui.widget.loveview.LoveLikeLayout;
import com.lorbevia.mango.ui.widget.rewardlayout.RewardLayout;
import com.lorbevia.mango.ui.widget.rewardlayout.anim.ComboAnimator;
import com.lorbevia.mango.ui.widget.rewardlayout.model.RewardItem;
import com.lorbevia.mango.ui.widget.risenum.RiseNumberTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.vm.FansClubViewModel;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.youth.banner.Banner;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveFragment extends BaseFragment implements LiveRoomHost, RtcEventListener {

  private FragmentActivity activity;


  @BindView(R.id.live_anim_layer)
  LiveAnimLayer mLiveAnimLayer;
  @BindView(R.id.pub_pv)
  PubView mPubPv;
  @BindView(R.id.host_bulletin_view)
  HostBulletinView mHostBulletinView;
  @BindView(R.id.host_interaction_view)
  InteractionBulletinView mHostInteractionView;
  @BindView(R.id.call_coupon_hint_ll)
  LinearLayoutCompat mCallCouponHintLl;
  @BindView(R.id.call_price_ll)
  LinearLayoutCompat mCallPriceLl;
  @BindView(R.id.call_price_tv)
  AppCompatTextView mCallPriceTv;
  @BindView(R.id.call_discount_price_tv)
  AppCompatTextView mCallDiscountPriceTv;
  @BindView(R.id.interaction_ll)
  LinearLayoutCompat mInteractionLl;
  @BindView(R.id.live_decoration_layer)
  LiveVideoDecorationLayer mLiveVideoDecorationLayer;

  @BindView(R.id.root_cl)
  ConstraintLayout mRootRl;
  @BindView(R.id.floating_cl)
  ConstraintLayout mFloatingCl;
  @BindView(R.id.floating_top_cl)
  ConstraintLayout mFloatingTopCl;
  @BindView(R.id.floating_top_left_cl)
  ConstraintLayout mFloatingTopLeftCl;
  @BindView(R.id.floating_left_cl)
  ConstraintLayout mFloatingLeftContainerCl;

  @BindView(R.id.live_banner)
  Banner mBanner;

  private LiveHandler handler2;

  private LoveLikeLayout loveLikeLayout;
  private VipLiveEntryAnim vipEntryAnim;

  private FansClubViewModel fansClubViewModel;
  private GuestCallViewModel guestCallViewModel;

  private Banner bannerView;
  private ConfirmDialog confirmDialog;
  private GuestLiveDialog guestLiveDialog;
  private LiveEntryData liveEntryData;
  private LiveNotifyView liveNotifyView;
  private boolean firstLoad = true;
  private boolean followed;

  private boolean isFollowed;

  private LiveUser liveUser;
  private boolean giftAnimating;
  private boolean filterBlockedUsers;
  private int pendingCount = 0;
  /**
   * Insertion order of gids is kept so the wish view receives them in arrival order.
   */
  private LinkedHashMap<Long, LiveWish> wishMap;
  private ViewstubWishListBinding wishListBinding;
  private SoundPool soundPool;
  /**
   * Maps a sound key to the id handed to SoundPool.stop.
   */
  private Map<Integer, Integer> soundIdMap;

  private Anchor anchor;

  /**
   * 根据 isRHS 把左侧浮层放到互动区右侧或下方
   */
  private void layoutFloatingLeft(boolean isRHS) {
    ConstraintSet cs = new ConstraintSet();
    // Cloning keeps every other child's constraints. Only the left container's START and TOP links
    // are replaced, and applyTo writes the full set back.
    cs.clone(mFloatingTopLeftCl);
    if (isRHS) {
      cs.connect(mFloatingLeftContainerCl.getId(), ConstraintSet.START, mInteractionLl.getId(), ConstraintSet.END);
      cs.connect(mFloatingLeftContainerCl.getId(), ConstraintSet.TOP, mInteractionLl.getId(), ConstraintSet.TOP);
      // On the right side the container is aligned to the top of the interaction area, so any
      // earlier 8dp margin must be cleared. Below it, an 8dp gap is used instead.
      cs.setMargin(mFloatingLeftContainerCl.getId(), ConstraintSet.TOP, 0);
    } else {
      cs.connect(mFloatingLeftContainerCl.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
      cs.connect(mFloatingLeftContainerCl.getId(), ConstraintSet.TOP, mInteractionLl.getId(), ConstraintSet.BOTTOM);
      cs.setMargin(mFloatingLeftContainerCl.getId(), ConstraintSet.TOP, DensityUtils.dp2px(8));
    }
    cs.applyTo(mFloatingTopLeftCl);
  }

  private boolean isPkRunning() {
    Live live = null;
    if (!isShowing()) {
      live = liveEntryData == null ? null : liveEntryData.getLiveFull().getLive();
    }
    return live != null && live.inPk();
  }

  private boolean isNotCurrentUser(long uid) {
    return uid != getUserId();
  }

  private void onBannerClick(Object model, int position) {
    // The fast-click guard runs first, so rapid repeat taps are dropped before the model is
    // checked.
    if (ClickUtils.isFastClick(mBanner)) {
      return;
    }
    if (model == null) {
      return;
    }
    if (model instanceof BannerItem) {
      String url = ((BannerItem) model).getTitle();
      // For live-scheme urls, each guard comes before routing: isShowing() gets a long toast, a
      // guest live gets a short toast, and a self-invite url is ignored. Any other url opens as an
      // agreement page with the current uid and live id.
      if (isLiveScheme(url)) {
        if (isShowing()) {
          ToastUtils.showLong(getContext(), 2131755639);
        } else {
          if (RoomStateManager.getInstance().isInGuestLive()) {
            ToastUtils.showShort(getContext(), getString(2131755713));
          } else if (!isSelfInviteUrl(url)) {
            PageRouter.routeLiveUrl(activity, false, url, LiveRouterFrom.entry_liveroom_reward_msg);
          }
        }
      } else {
        PageRouter.openAgreementUrlWithIds(this, url, getCurrentUid(), getLiveId());
      }
    }
  }

  private void onGuestDialogCancel(View v) {
    confirmDialog.dismissAllowingStateLoss();
    AppInfoUtils.openAppStore(getContext());
  }

  private void onGuestCallPayload(PayloadWrapper<?> wrapper) {
    GuestCallUser guestCallUser = (GuestCallUser) wrapper.getPayload();
    liveUser = guestCallUser.getUser();
    filterBlockedUsers = true;
    // postValue may be called from any thread. Observers receive only the latest value if several
    // are posted before the main thread runs.
    guestCallViewModel.guestUserLiveData.postValue(guestCallUser.getUser());
    // For isShowing(), or when the guest is the current user, the pub view moves right and the
    // guest call decoration is shown.
    if (isShowing() || isCurrentUser(guestCallUser.getUser().getUid())) {
      updatePubViewLayout(true);
      onGuestCallState(true);
      mLiveVideoDecorationLayer.showGuestCall(guestCallUser);
    } else if (giftAnimating) {
      // 退出连麦
      dismissGuestCalledDialog();
      quitGuestCall();
      mLiveVideoDecorationLayer.quitGuestLive(guestCallUser.getUser().getUid());
    }
  }

  private void updateWishList(List<LiveWish> wishes) {
    // Wish updates are ignored while firstLoad is true. onImStateChanged sets it true on
    // CONNECT_SUCCESS and false on CONNECT_FAIL.
    if (firstLoad) {
      return;
    }
    // A null list or map returns without touching visibility. An empty list skips the merge but
    // still refreshes visibility.
    if (wishes == null || wishMap == null) {
      return;
    }
    if (!wishes.isEmpty()) {
      dismissWishGuide();
      for (LiveWish wish : wishes) {
        // Wishes are keyed by gid. A new gid is added both to the map and to the view. A repeated
        // gid only copies its complete number into the existing entry, so duplicates in one batch
        // never add a second row.
        if (wishMap.isEmpty()) {
          wishMap.put(wish.getGid(), wish);
          wishListBinding.wishView.addWish(wish);
        } else {
          if (wishMap.containsKey(wish.getGid())) {
            // 已有的心愿只更新完成数
            LiveWish liveWish = wishMap.get(wish.getGid());
            if (liveWish != null) {
              liveWish.setCompleteNumber(wish.getCompleteNumber());
            }
          } else {
            wishMap.put(wish.getGid(), wish);
            wishListBinding.wishView.addWish(wish);
          }
        }
      }
      // After the per-item adds, the whole map is pushed to the view in insertion order.
      wishListBinding.wishView.setNewData(wishMap);
    }
    updateWishVisibility();
  }

  private void showGuestLiveDialog() {
    if (guestLiveDialog == null) {
      // The dialog is created once, with the isShowing() and isFollowed values of the first call.
      // Later calls refresh only the live id and the live.
      guestLiveDialog = GuestLiveDialog.newInstance(isShowing(), isFollowed);
    }
    guestLiveDialog.setLiveId(getLiveId());
    guestLiveDialog.setLive(getCurrentLive());
    // The isAdded() check stops a second show() of the same instance, which FragmentManager
    // rejects with an exception.
    if (!guestLiveDialog.isAdded()) {
      guestLiveDialog.show(getChildFragmentManager(), "guestLiveDialog");
    }
  }

  private void stopSound(int key) {
    Integer soundId = soundIdMap.get(key);
    if (soundId != null) {
      // SoundPool.stop takes the stream id returned by play(), so the map has to hold that id. A
      // key with no entry does nothing.
      soundPool.stop(soundId);
    }
  }

  private void adjustFloatingTop(boolean isUp) {
    if (mFloatingCl == null) {
      return;
    }
    // When up, the margin is 390dp + 170dp = 560dp. Otherwise it is 170dp. Both are converted to
    // px separately and then added.
    int topMargin = isUp ? DensityUtils.dp2px(390) + DensityUtils.dp2px(170) : DensityUtils.dp2px(170);
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mFloatingCl.getLayoutParams();
    layoutParams.topMargin = topMargin;
    mFloatingCl.requestLayout();

    layoutParams = (ConstraintLayout.LayoutParams) mFloatingTopCl.getLayoutParams();
    // Packed keeps the top children together when moved up. Spread-inside pushes the first and
    // last children to the chain ends.
    if (isUp) {
      layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
    } else {
      layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE;
    }
    mFloatingTopCl.requestLayout();
  }

  private Observer<Long> createUserIdObserver() {
    return userId -> setQuickCount(userId);
  }

  private boolean isCurrentUser(long uid) {
    return getUserId() == uid;
  }

  private void onHostInteractionUpdate(PayloadWrapper wrapper) {
    HostInteractionUpdate data = (HostInteractionUpdate) wrapper.getPayload();
    mHostInteractionView.setNewData(data);
  }

  private void showGuestLiveUnsupportedDialog() {
    ConfirmDialog dialog = ConfirmDialog.newInstance(true);
    dialog.setMessage(getString(2131755594));
    dialog.setShowCancel(false);
    dialog.setOkListener(v -> {
      dialog.dismissAllowingStateLoss();
    });
    dialog.show(getChildFragmentManager(), "guestLiveUnsupportedDialog");
  }

  private void updateCallPriceView() {
    if (!canShowGuestCall() || liveEntryData == null) {
      return;
    }
    // Texts are cleared in the coupon branch so an old price does not show up again when the price
    // row returns.
    if (GuestUtils.hasCallCoupon(liveEntryData.getCouponList())) {
      mCallCouponHintLl.setVisibility(View.VISIBLE);
      mCallPriceLl.setVisibility(View.GONE);
      mCallPriceTv.setText("");
      mCallDiscountPriceTv.setText("");
      mCallDiscountPriceTv.setVisibility(View.GONE);
    } else {
      mCallCouponHintLl.setVisibility(View.GONE);
      mCallPriceLl.setVisibility(View.VISIBLE);
      // A discount above zero is shown as the price. A zero or negative discount falls back to the
      // full live price.
      int discount = liveEntryData.getDiscount();
      if (discount > 0) {
        mCallPriceTv.setText(String.valueOf(discount));
        mCallDiscountPriceTv.setText(SpanTextFormatter.buildStrikePrice(getContext(), getLivePrice()));
        mCallDiscountPriceTv.setVisibility(View.GONE);
      } else {
        mCallPriceTv.setText(String.valueOf(getLivePrice()));
        mCallDiscountPriceTv.setText("");
        mCallDiscountPriceTv.setVisibility(View.GONE);
      }
    }
  }

  private void adjustPubViewHeight(boolean isRtl) {
    // The pub view takes what is left of the root height after 390dp and 222dp. At density 3 with
    // a 2000px root, that is 2000 - 1170 - 666 = 164px. This relies on mRootRl already being laid
    // out, since getHeight() returns 0 before then.
    int h = mRootRl.getHeight() - DensityUtils.dp2px(390) - DensityUtils.dp2px(222);
    mPubPv.getLayoutParams().height = h;
    mPubPv.requestLayout();

    RecyclerView pub = mPubPv.getPub();
    FrameLayout.LayoutParams fop = (FrameLayout.LayoutParams) pub.getLayoutParams();

    if (isRtl) {
      fop.rightMargin = DensityUtils.dp2px(90);
    } else {
      fop.rightMargin = DensityUtils.dp2px(90);
    }
    pub.requestLayout();

    mPubPv.refresh();
  }

  private void checkFirstVisibleItem(RecyclerView view) {
    if (view == null) {
      return;
    }
    LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();

    if (layoutManager == null) {
      return;
    }

    layoutManager.findFirstCompletelyVisibleItemPosition();
  }

  private boolean isSecretRoom() {
    Live liveTemp;
    // Under isShowing() the live comes from entry data, which may be null. Otherwise it comes from
    // anchor, which must already be set.
    if (isShowing()) {
      liveTemp = liveEntryData == null ? null : liveEntryData.getLiveFull().getLive();
    } else {
      liveTemp = anchor.getLive();
    }
    return liveTemp != null && liveTemp.secretOn();
  }

  private void showUserChat(LiveUser user, LiveChat msg, int pos) {
    UserBase userBase = new UserBase();
    userBase.setName(user.getName());
    userBase.setUid(user.getUid());
    showLiveRemindDialog(userBase, msg, true, pos);
  }

  private void onImStateChanged(IMState state) {
    // States other than the two connect results leave firstLoad unchanged. The IM state view is
    // refreshed in every case.
    switch (state) {
      case CONNECT_SUCCESS:
        firstLoad = true;
        break;
      case CONNECT_FAIL:
        firstLoad = false;
        break;
      default:
        break;
    }
    updateImStateView();
  }

  private void updatePubViewLayout(boolean isRHS) {
    Logger.logWarn("LiveFragment", "changePubViewRightMargin");
    if (mPubPv == null) {
      return;
    }
    int h = DensityUtils.dp2px(180);
    mPubPv.getLayoutParams().height = h;
    mPubPv.requestLayout();

    RecyclerView pub = mPubPv.getPub();
    FrameLayout.LayoutParams fop = (FrameLayout.LayoutParams) pub.getLayoutParams();
    // The right margin is 136dp on the right side. Otherwise it is 100dp when the guest call can
    // show and 90dp when it cannot.
    if (isRHS) {
      fop.rightMargin = DensityUtils.dp2px(136);
    } else {
      if (canShowGuestCall()) {
        fop.rightMargin = DensityUtils.dp2px(100);
      } else {
        fop.rightMargin = DensityUtils.dp2px(90);
      }
    }
    pub.requestLayout();
    mPubPv.refresh();
  }

  private RewardLayout.ComboCallback<GiftCombo> createRewardCallback() {
    // The raw callback type means every RewardItem is cast to GiftCombo. Any other item type
    // throws ClassCastException.
    return new RewardLayout.ComboCallback() {

      @Override
      public AnimationSet getOutAnimation() {
        return ComboAnimator.createOutAnimation(getContext());
      }

      @Override
      public View onInit(View v, RewardItem item) {
        bindCombo(v, (GiftCombo) item);
        return v;
      }

      @Override
      public void onUpdate(View v, RewardItem item, int times) {
        // The times count from onUpdate becomes bindTimes' third argument. From there it goes to
        // showComboCount, showComboTimes and playTimesAnimation.
        bindTimes(v, (GiftCombo) item, times);
      }

      @Override
      public View onMerge(View v, RewardItem item, RewardItem item2, int n) {
        // The merge index n is passed as the position used for count, times and text binding.
        bindMerged(v, (GiftCombo) item, (GiftCombo) item2, n);
        return v;
      }

      private void openProfile(GiftCombo combo, View view) {
        showProfileDialog(getCurrentLive(), combo.getTheUserId());
      }

      public View bindCombo(View comboView, GiftCombo combo) {
        ConstraintLayout container = comboView.findViewById(R.id.item_combo_container);
        AppCompatImageView badgeView = comboView.findViewById(R.id.item_combo_badge);
        GradientTextView userNameView = comboView.findViewById(R.id.item_combo_user_name);
        AvatarView avatarView = comboView.findViewById(R.id.item_combo_avatar);
        AppCompatImageView giftImgView = comboView.findViewById(R.id.item_combo_gift_img);
        RiseNumberTextView situationView = comboView.findViewById(R.id.item_combo_situation);
        ConstraintLayout namingContainer = comboView.findViewById(R.id.item_combo_naming_container);
        AppCompatImageView namingHeadView = comboView.findViewById(R.id.item_combo_naming_head);
        AppCompatTextView allPositionTextView = comboView.findViewById(R.id.all_position_text_view);
        if (combo.isAllPosition()) {
          allPositionTextView.setText(MangoApplication.getInstance().getString(2131756233));
        } else {
          allPositionTextView.setText(MangoApplication.getInstance().getString(2131756234));
        }
        container.setOnClickListener(v -> {
          openProfile(combo, v);
        });
        // 非取名状态显示用户标志，取名状态显示取名标志
        if (TextUtils.isEmpty(combo.getNaming())) {
          namingContainer.setVisibility(View.GONE);
          // A non-null rGift gets its own fixed badge. Style 1 gets the VIP badge for the combo's
          // VIP level, and any other style gets the default badge.
          if (combo.getrGift() == null) {
            if (combo.getStyle() == 1) {
              badgeView.setImageResource(VipHelper.getVipBadgeRes(combo.getVipLevel()));
            } else {
              badgeView.setImageResource(2131165409);
            }
          } else {
            badgeView.setImageResource(2131165410);
          }
        } else {
          namingContainer.setVisibility(View.VISIBLE);
          badgeView.setImageResource(2131165411);
          ImageLoader.Builder loader = new ImageLoader.Builder(getContext());
          loader.placeholder(2131165578);
          loader.error(2131165578);
          loader.circleCrop();
          loader.build().load(combo.getNamingHead(), namingHeadView);
        }
        userNameView.setText(combo.getUserName());
        situationView.setText(String.valueOf(combo.getTheSendGiftSize()));

        List<String> colorList = combo.getNameColor();
        userNameView.resetShader();
        userNameView.setGradientColor(colorList);

        avatarView.setAvatarWithBorder(combo.getHeadwear(), combo.getAvatar());

        new ImageLoader.Builder(getContext()).build().load(combo.getGiftImg(), giftImgView);
        return comboView;
      }

      public View bindMerged(View comboView, GiftCombo originComboData, GiftCombo mergedComboData, int position) {
        AppCompatTextView giftNumTv = comboView.findViewById(R.id.item_combo_gift_num);
        RiseNumberTextView riseNumberTextView = comboView.findViewById(R.id.item_combo_situation);
        GradientTextView userNameTv = comboView.findViewById(R.id.item_combo_user_name);
        AppCompatImageView comboCashMark = comboView.findViewById(R.id.item_combo_badge);
        ConstraintLayout namingContainer = comboView.findViewById(R.id.item_combo_naming_container);
        AppCompatImageView namingHeadView = comboView.findViewById(R.id.item_combo_naming_head);
        AppCompatTextView allPositionTextView = comboView.findViewById(R.id.all_position_text_view);
        if (originComboData.isAllPosition()) {
          allPositionTextView.setText(MangoApplication.getInstance().getString(2131756233));
        } else {
          allPositionTextView.setText(MangoApplication.getInstance().getString(2131756234));
        }
        showComboCount(position, mergedComboData.getTimes(), giftNumTv);
        showComboTimes(position, mergedComboData, true);
        long oldSum = originComboData.getTheSendGiftSize();
        long mergeSum = mergedComboData.getTheSendGiftSize();
        // 差值大于 1 时滚动增长，否则直接显示
        if (mergeSum - oldSum > 1) {
          riseNumberTextView.riseNumber(oldSum, mergeSum);
        } else {
          riseNumberTextView.setNumber(mergeSum);
        }

        // The badge rules are the same as in bindCombo, but they read the original combo, not the
        // merged one.
        if (TextUtils.isEmpty(originComboData.getNaming())) {
          namingContainer.setVisibility(View.GONE);
          if (originComboData.getrGift() == null) {
            if (originComboData.getStyle() == 1) {
              comboCashMark.setImageResource(VipHelper.getVipBadgeRes(originComboData.getVipLevel()));
            } else {
              comboCashMark.setImageResource(2131165409);
            }
          } else {
            comboCashMark.setImageResource(2131165410);
          }
        } else {
          namingContainer.setVisibility(View.VISIBLE);
          comboCashMark.setImageResource(2131165411);
          ImageLoader.Builder loader = new ImageLoader.Builder(getContext());
          loader.placeholder(2131165578);
          loader.error(2131165578);
          loader.circleCrop();
          loader.build().load(originComboData.getNamingHead(), namingHeadView);
        }
        userNameTv.setGradientColor(originComboData.getNameColor());

        // Store the merged total on the original combo so the next merge counts up from it. For
        // example, an old sum of 5 merged to 9 rolls 5→9 and stores 9; a later merge to 10 differs
        // by 1 and is set directly.
        originComboData.setTheSendGiftSize(mergeSum);

        bindComboTextView(position, riseNumberTextView);
        return comboView;
      }

      public void bindTimes(View comboView, GiftCombo data, int position) {
        RiseNumberTextView situationTv = comboView.findViewById(R.id.item_combo_situation);
        AppCompatTextView giftNumTv = comboView.findViewById(R.id.item_combo_gift_num);
        showComboCount(position, data.getTimes(), giftNumTv);
        showComboTimes(position, data, false);

        playTimesAnimation(position, comboView, situationTv);
      }
    };
  }

  private void observeFansClub(String token) {
    User user = UserManager.getInstance().getUser();
    // anchor must be set before this call. No join is made when there is no logged-in user or the
    // anchor has no fans group.
    FansClub fansClub = anchor.getUserBase().getFansGroup();
    if (user == null || fansClub == null) {
      return;
    }
    // The result is observed with the fragment as lifecycle owner, so delivery stops once the
    // fragment is destroyed.
    fansClubViewModel.joinClub(fansClub.getFansGroupId(), token)
        .observe(this, result -> {
          onFansClubJoined(fansClub, result);
        });
  }

  private void showUserCard(UserBase userBase) {
    showLiveRemindDialog(userBase, null, false, 0);
  }

  private void playGiftAnim(LiveGift gift) {
    if (mLiveAnimLayer != null) {
      mLiveAnimLayer.showLiveGift(gift);
    }
  }

  private void showGuestRankDialog(int type, long uid) {
    GuestRankDialog.newInstance(getLiveId(), type, uid).show(getChildFragmentManager(), "GuestRankDialog");
  }

  private void updateBulletinForLive(LiveEntryData liveEntryData) {
    if (isShowing()) {
      // Only under isShowing() are the queued messages 8, 9 and 10 removed and the host bulletin
      // stopped. Otherwise nothing changes.
      handler2.removeMessages(8);
      handler2.removeMessages(9);
      handler2.removeMessages(10);
      if (mHostBulletinView != null) {
        mHostBulletinView.stop();
      }
    }
  }
}
