/*
 * Shows the top three entries of a gift ranking, each slot with avatar, gradient-coloured name,
 * optional count, follow button, live-state animation and host-level badge. The constructor casts
 * the context to FragmentActivity, inflates and binds the layout, and starts decoding three medal
 * animations from assets. setRanks stores up to three ranks in the slot fields and runs bindRank
 * for each slot, while clearRanks nulls them and binds placeholders. The click handler reads those
 * slot fields: a name area opens the user's live room if live, and a follow button sends a follow
 * request through an activity-scoped RelationViewModel.
 */
package com.lorbevia.mango.ui.rank.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.Relation;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.RelationViewModel;

import java.util.List;

/**
 * 排行榜前三用户
 */
public class RankTopHeaderView extends LinearLayoutCompat {

    /**
     * xml view
     */
    @BindView(R.id.sivTop1)
    SVGAImageView mTop1Siv;
    @BindView(R.id.sivTop2)
    SVGAImageView mTop2Siv;
    @BindView(R.id.sivTop3)
    SVGAImageView mTop3Siv;
    @BindView(R.id.ivFirstAvatar)
    AppCompatImageView mFirstAvatarIv;
    @BindView(R.id.ivSecondAvatar)
    AppCompatImageView mSecondAvatarIv;
    @BindView(R.id.ivThirdAvatar)
    AppCompatImageView mThirdAvatarIv;
    @BindView(R.id.llFirstUsername)
    ConstraintLayout mFirstUsernameLl;
    @BindView(R.id.llSecondUsername)
    ConstraintLayout mSecondUsernameLl;
    @BindView(R.id.llThirdUsername)
    ConstraintLayout mThirdUsernameLl;
    @BindView(R.id.tvFirstUsername)
    GradientTextView mFirstUsernameTv;
    @BindView(R.id.tvSecondUsername)
    GradientTextView mSecondUsernameTv;
    @BindView(R.id.tvThirdUsername)
    GradientTextView mThirdUsernameTv;
    @BindView(R.id.ivFirstLiveState)
    SVGAImageView mFirstLiveStateIv;
    @BindView(R.id.ivSecondLiveState)
    SVGAImageView mSecondLiveStateIv;
    @BindView(R.id.ivThirdLiveState)
    SVGAImageView mThirdLiveStateIv;
    @BindView(R.id.tvFirstCount)
    AppCompatTextView mFirstCountTv;
    @BindView(R.id.tvSecondCount)
    AppCompatTextView mSecondCountTv;
    @BindView(R.id.tvThirdCount)
    AppCompatTextView mThirdCountTv;
    @BindView(R.id.tvFirstFollow)
    AppCompatTextView mFirstFollowTv;
    @BindView(R.id.tvSecondFollow)
    AppCompatTextView mSecondFollowTv;
    @BindView(R.id.tvThirdFollow)
    AppCompatTextView mThirdFollowTv;

    @BindView(R.id.civFirstHostLevel)
    AppCompatImageView mFirstHostLevelIv;
    @BindView(R.id.civSecondHostLevel)
    AppCompatImageView mSecondHostLevelIv;
    @BindView(R.id.civThirdHostLevel)
    AppCompatImageView mThirdHostLevelIv;

    /**
     * fields
     */
    private FragmentActivity activity;
    /**
     * One parser serves the three medal animations and every live-state animation decoded in
     * bindRank.
     */
    private SVGAParser svgaParser;
    /**
     * Fixed at construction; when true bindRank shows the count text and the medal animations are
     * never started, when false counts are hidden and the medals play.
     */
    private boolean showCount;
    /**
     * Obtained from the activity's ViewModelProvider, so it is the instance shared with anything
     * else in that activity asking for RelationViewModel.
     */
    private RelationViewModel relationViewModel;

    /**
     * rank
     */
    private GiftRank firstRank;
    /**
     * The three slot ranks are what the click handler reads; a null slot, from a short list or
     * clearRanks, makes clicks on it do nothing.
     */
    private GiftRank secondRank;
    private GiftRank thirdRank;

    public RankTopHeaderView(Context context, boolean showCount) {
        super(context);
        initFields(context, showCount);
        initViews();
    }

    private void initFields(Context context, boolean showCount) {
        // The cast throws ClassCastException for any context that is not a FragmentActivity; the
        // activity later serves as inflater context, image loader context, lifecycle owner and
        // activity starter.
        activity = (FragmentActivity) context;
        this.showCount = showCount;
        svgaParser = new SVGAParser(context);
        relationViewModel = new ViewModelProvider(activity).get(RelationViewModel.class);
    }

    private void initViews() {
        // Passing this as parent attaches the inflated layout as children of this view.
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_rank_header, this);
        // Fills the @BindView fields and hooks name and follow clicks to onclick; loadTopSvgas and
        // bindRank both need these fields set.
        ButterKnife.bind(this, root);

        loadTopSvgas();
    }

    /**
     * bindRank sets this on the avatar first, then replaces it with onAvatarClick; both open the
     * same user's info.
     */
    private void onRankClick(GiftRank rank, View view) {
        openRankUser(rank);
    }

    private void onAvatarClick(UserBase userBase, View view) {
        openUserBase(userBase);
    }

    /**
     * Each of the six ids picks its slot's view and rank: a name area goes to openLiveRoom, a
     * follow button to loadRankFollow.
     */
    @OnClick({R.id.llFirstUsername, R.id.llSecondUsername, R.id.llThirdUsername
            , R.id.tvFirstFollow, R.id.tvSecondFollow, R.id.tvThirdFollow})
    void onclick(View v) {
        switch (v.getId()) {
            case R.id.llFirstUsername:
                openLiveRoom(mFirstUsernameLl, firstRank);
                break;
            case R.id.llSecondUsername:
                openLiveRoom(mSecondUsernameLl, secondRank);
                break;
            case R.id.llThirdUsername:
                openLiveRoom(mThirdUsernameLl, thirdRank);
                break;
            case R.id.tvFirstFollow:
                loadRankFollow(mFirstFollowTv, firstRank);
                break;
            case R.id.tvSecondFollow:
                loadRankFollow(mSecondFollowTv, secondRank);
                break;
            case R.id.tvThirdFollow:
                loadRankFollow(mThirdFollowTv, thirdRank);
                break;
        }
    }

    /**
     * Each asset decodes asynchronously; its callback sets and starts the animation only when
     * counts are hidden and the view is still bound, since unbind nulls these fields. Decode
     * errors are ignored, leaving the view as the layout defined it.
     */
    private void loadTopSvgas() {
        svgaParser.decodeFromAssets("svga/top1.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if (!showCount && mTop1Siv != null) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    mTop1Siv.setImageDrawable(svgaDrawable);
                    mTop1Siv.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
        svgaParser.decodeFromAssets("svga/top2.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if (!showCount && mTop2Siv != null) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    mTop2Siv.setImageDrawable(svgaDrawable);
                    mTop2Siv.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });

        svgaParser.decodeFromAssets("svga/top3.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if (!showCount && mTop3Siv != null) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                    mTop3Siv.setImageDrawable(svgaDrawable);
                    mTop3Siv.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Fills one slot's views from a rank, or resets them to placeholders when the rank is null;
     * setRanks and clearRanks call it once per slot.
     */
    private void bindRank(GiftRank rank, GradientTextView usernameTv, AppCompatTextView countTv,
                          AppCompatTextView followTv, AppCompatImageView avatarIv,
                          SVGAImageView liveStateIv, AppCompatImageView hostLevelIv, boolean showCount) {
        // The early return means none of the later steps run, so the text and visibilities set
        // here are the whole placeholder state.
        if (rank == null) {
            avatarIv.setImageResource(R.drawable.icon_avatar_unlogin);
            avatarIv.setOnClickListener(null);
            usernameTv.setText(R.string.rank_be_unknown);
            countTv.setVisibility(View.GONE);
            followTv.setVisibility(View.GONE);
            liveStateIv.setVisibility(View.GONE);
            hostLevelIv.setVisibility(View.GONE);
            return;
        }

        avatarIv.setOnClickListener(v -> onRankClick(rank, v));

        UserBase user = rank.getUser();

        // The follow button is hidden on the logged-in user's own entry, matched by uid; with
        // nobody logged in it always shows.
        User current = UserManager.getInstance().getUser();
        if (current != null && user.getUid() == current.getUid()) {
            followTv.setVisibility(View.GONE);
        } else {
            followTv.setVisibility(View.VISIBLE);
            Relation relation = rank.getRelation();
            // Here enabled means already followed: a followed user gets a disabled button reading
            // followed, anyone else an enabled follow button.
            boolean enabled = relation != null && relation.follow();
            followTv.setEnabled(!enabled); // true clickable
            followTv.setText(enabled ? R.string.live_followed : R.string.live_follow);
        }

        // Stopping the animation matters because this view may still hold a drawable from an
        // earlier live rank bound to the slot.
        if (rank.getLive() == null) {
            liveStateIv.setVisibility(View.GONE);
            liveStateIv.stopAnimation();
        } else {
            // A drawable already on the view is reused without parsing again when it was parsed
            // from the same party or living asset.
            String assetName = rank.getLive().isParty() ? "svga/party.svga" : "svga/living.svga";
            Drawable drawable = liveStateIv.getDrawable();
            // The tag is set only in the decode callback below, so a view that never finished a
            // decode always takes the decode branch.
            if (drawable != null && assetName.equals(liveStateIv.getTag())) {
                liveStateIv.setVisibility(VISIBLE);
                liveStateIv.startAnimation();
            } else {
                // Visibility turns on only inside the callback, so while decoding, or after a
                // decode error, the view keeps its previous visibility.
                svgaParser.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        SVGADrawable svgaDrawable = new SVGADrawable(videoItem);
                        liveStateIv.setVisibility(VISIBLE);
                        liveStateIv.setTag(assetName);
                        liveStateIv.setImageDrawable(svgaDrawable);
                        liveStateIv.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }

        // the count follows the flag given at construction, not the parameter
        if (this.showCount) {
            countTv.setVisibility(VISIBLE);
            countTv.setText(NumberFormatUtils.format(rank.getCount()));
            // Draws the count icon at the text's left edge, with no icons on the other sides.
            countTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_count, 0, 0, 0);
        } else {
            countTv.setVisibility(View.GONE);
        }

        usernameTv.setText(user.getName());
        usernameTv.setGradientColor(user.getNameColor());

        // The avatar shows a placeholder while loading and the default avatar if loading fails,
        // cropped to a circle.
        ImageLoader.Builder builder = new ImageLoader.Builder(activity);
        builder.placeholder(R.drawable.ic_game_mie);
        builder.error(R.drawable.icon_avatar_unlogin);
        builder.circleCrop();
        builder.build().load(user.getAvatar(), avatarIv);

        // Replaces the listener set earlier; a tap now opens the user info of this entry's user.
        avatarIv.setOnClickListener(v -> onAvatarClick(user, v));

        String levelUrl = user.getHostLevelUrl();
        // An empty or null URL hides the badge and skips loading, so an image left from an earlier
        // rank stays hidden.
        hostLevelIv.setVisibility(TextUtils.isEmpty(levelUrl) ? View.GONE : VISIBLE);
        if (!TextUtils.isEmpty(levelUrl)) {
            new ImageLoader.Builder(activity).build().load(levelUrl, hostLevelIv);
        }
    }

    /**
     * Does nothing when the rank or its user is missing.
     */
    private void openRankUser(GiftRank rank) {
        if (rank == null) return;
        UserBase user = rank.getUser();
        if (user == null) return;

        openUserInfo(user.getUid());
    }

    private void openUserBase(UserBase userBase) {
        if (userBase == null) return;
        openUserInfo(userBase.getUid());
    }

    /**
     * Does nothing unless the view, the rank, its live info and its user are all present; the room
     * is opened by uid with entry_rank as origin.
     */
    private void openLiveRoom(ConstraintLayout view, GiftRank rank) {
        if (view == null || rank == null) return;
        if (rank.getLive() == null) return;
        UserBase user = rank.getUser();
        if (user == null) return;
        PageRouter.openLiveRoom(activity, activity, user.getUid(), LiveRouterFrom.entry_rank);
    }

    /**
     * Sends a follow request for the slot's user, skipping a missing button, rank or user.
     */
    private void loadRankFollow(AppCompatTextView followBt, GiftRank rank) {
        if (followBt == null || rank == null) return;
        UserBase user = rank.getUser();
        if (user == null) return;
        loadFollowState(followBt, user.getUid());
    }

    /**
     * Success disables the button and marks it followed; the server message is toasted whether or
     * not the request succeeded.
     */
    private void onFollowStateLoaded(AppCompatTextView v, ApiResult result) {
        if (result.isSuccess()) {
            v.setEnabled(false);
            v.setText(R.string.live_followed);
        }
        ToastUtils.showShort(activity, result.getMessage());
    }

    private void openUserInfo(long uid) {
        activity.startActivity(UserInfoActivity.createIntent(activity, uid));
    }

    /**
     * Each tap starts a new request whose result is observed with the activity as lifecycle owner,
     * so results arriving after the activity is destroyed are dropped.
     */
    private void loadFollowState(AppCompatTextView followBt, long id) {
        relationViewModel.follow(true, id).observe(activity, result -> {
            onFollowStateLoaded(followBt, result);
        });
    }

    /**
     * public methods
     */
    public void clearRanks() {
        // Nulling the slots first makes later clicks on any slot do nothing; the true passed to
        // bindRank has no effect, because a null rank returns early.
        this.firstRank = null;
        this.secondRank = null;
        this.thirdRank = null;
        bindRank(null, mFirstUsernameTv, mFirstCountTv, mFirstFollowTv, mFirstAvatarIv, mFirstLiveStateIv, mFirstHostLevelIv, true);
        bindRank(null, mSecondUsernameTv, mSecondCountTv, mSecondFollowTv, mSecondAvatarIv, mSecondLiveStateIv, mSecondHostLevelIv, true);
        bindRank(null, mThirdUsernameTv, mThirdCountTv, mThirdFollowTv, mThirdAvatarIv, mThirdLiveStateIv, mThirdHostLevelIv, true);
    }

    public void setRanks(boolean showCount, List<GiftRank> ranks) {
        // A null or empty list returns without touching the slots, so the previous ranks stay on
        // screen; call clearRanks to reset.
        if (ranks == null || ranks.isEmpty()) {
            return;
        }

        int size = ranks.size();
        // Entries after the third are ignored and missing ones become null; for a list of two,
        // slots one and two are filled and slot three shows the placeholder.
        if (size >= 3) {
            firstRank = ranks.get(0);
            secondRank = ranks.get(1);
            thirdRank = ranks.get(2);
        } else if (size >= 2) {
            firstRank = ranks.get(0);
            secondRank = ranks.get(1);
            thirdRank = null;
        } else {
            firstRank = ranks.get(0);
            secondRank = null;
            thirdRank = null;
        }

        bindRank(firstRank, mFirstUsernameTv, mFirstCountTv, mFirstFollowTv, mFirstAvatarIv, mFirstLiveStateIv, mFirstHostLevelIv, showCount);
        bindRank(secondRank, mSecondUsernameTv, mSecondCountTv, mSecondFollowTv, mSecondAvatarIv, mSecondLiveStateIv, mSecondHostLevelIv, showCount);
        bindRank(thirdRank, mThirdUsernameTv, mThirdCountTv, mThirdFollowTv, mThirdAvatarIv, mThirdLiveStateIv, mThirdHostLevelIv, showCount);
    }
}
