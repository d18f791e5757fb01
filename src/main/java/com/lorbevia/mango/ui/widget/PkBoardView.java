/*
 * Renders the score board of a two-sided PK. It shows the result icons and SVGA animations, the
 * rush phase with its seconds countdown, and the time text, and it forwards taps on the users, the
 * contributor slots and the follow button to listener interfaces along with the stored uids. All
 * timers run through one RushTimerHandler: a start method stores a counter and posts a message,
 * and each refresh method redraws from that counter, changes it and posts itself again 1000 ms
 * later until it runs out. setRush and setResult switch between the rush state and the result
 * state, and setResult also schedules the result views to be hidden after 4 seconds. The uid and
 * contributor setters must be called before taps report useful values, because the click handlers
 * read those fields at tap time.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.pk.PkContributor;
import com.lorbevia.mango.data.im.payload.pk.PkCountdown;
import com.lorbevia.mango.data.im.payload.pk.PkResult;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class PkBoardView extends LinearLayoutCompat {

    private Context context;
    /**
     * Both uids stay 0 until setSelfUid and setOpponentUid run; the click handlers pass whatever
     * is stored when the tap happens.
     */
    private long selfUid;
    private long opponentUid;
    /**
     * Recomputed from rushEndTime on every end-timer tick, so the decrement in refreshEndTimer is
     * overwritten on the next tick.
     */
    private long rushSeconds;
    /**
     * Seconds still to show on the result countdown; it is shown down to 0 and the loop stops once
     * it goes negative.
     */
    private long resultCountdown;

    /**
     * One handler carries all four timer messages; it refers back to this view only weakly, so
     * pending delayed messages do not keep a detached board alive.
     */
    private RushTimerHandler handler;
    /**
     * Only checked for null before a contributor tap is forwarded; the list contents are never
     * read in this class.
     */
    private List<PkContributor> selfContributors;
    private List<PkContributor> opponentContributors;
    private SVGAParser svgaParser;

    private SVGAImageView winAnim;
    private AppCompatImageView loseIcon;
    private SVGAImageView loseAnim;
    private SVGAImageView    winIcon;
    private AppCompatTextView selfScoreText;
    private AppCompatTextView opponentScoreText;
    private ContributorClickListener contributorClickListener;
    private PkUserClickListener pkUserClickListener;
    private FrameLayout rushContainer;
    private SVGAImageView rushAnim;
    private AppCompatTextView rushCountdownText;
    private AppCompatImageView followButton;
    private AppCompatImageView countdownIcon;
    private AppCompatTextView timeText;
    private AppCompatTextView rushTitleText;

    private FollowClickListener followClickListener;
    /**
     * A deadline in SystemClock.elapsedRealtime() milliseconds, so changes to the wall clock do
     * not affect the end timer.
     */
    private long rushEndTime;
    /**
     * Seconds left in the rush countdown text; at 0 the rush views are hidden and the loop ends.
     */
    private long rushCountdown;

    public PkBoardView(Context context) {
        this(context, null);
    }

    public PkBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 禁用RTL布局
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        // initState must run first: it sets the context field that initViews uses to load the
        // font, and it creates the handler and parser that later calls rely on.
        initState();
        initViews(context);
    }

    /**
     * The slot index is captured but not passed on, so all three slots of one side produce the
     * same callback.
     */
    private View.OnClickListener createContributorClickListener(boolean self, int index) {
        return v -> onContributorClick(self, v);
    }

    private View.OnClickListener createPkUserClickListener(boolean self) {
        return v -> onPkUserClick(self, v);
    }

    /**
     * Derives the seconds left from the deadline on each tick instead of counting down, so late
     * messages do not make the display drift. With 2500 ms left, integer division formats 2
     * seconds; a negative result removes the pending tick and ends the loop without redrawing.
     */
    private void refreshEndTimer() {
        rushSeconds = (rushEndTime - SystemClock.elapsedRealtime()) / 1000;
        if (rushSeconds < 0) {
            handler.removeMessages(RushTimerHandler.MSG_REFRESH_END_TIME);
        } else {
            timeText.setText(TimeUtils.formatMinutesSeconds(rushSeconds));
            rushSeconds--;
            handler.sendEmptyMessageDelayed(RushTimerHandler.MSG_REFRESH_END_TIME, 1000);
        }
    }

    /**
     * Starting from 3, this displays 3, 2, 1 one second apart, and on the fourth tick, at 0, it
     * hides the rush animation and clears the text. Locale.ENGLISH keeps the formatted digits
     * ASCII whatever the device locale.
     */
    private void refreshRushCountdown() {
        if (rushCountdown <= 0) {
            hideRushViews();
            rushCountdownText.setText("");
            handler.removeMessages(RushTimerHandler.MSG_REFRESH_RUSH_COUNTDOWN);
        } else {
            String count = context.getString(R.string.go_in_seconds);
            rushCountdownText.setText(String.format(Locale.ENGLISH, count, rushCountdown));
            rushCountdown--;
            handler.sendEmptyMessageDelayed(RushTimerHandler.MSG_REFRESH_RUSH_COUNTDOWN, 1000);
        }
    }

    /**
     * Unlike the rush countdown, this one also shows 0: from 3 it displays 3, 2, 1, 0, and on the
     * fifth tick, at -1, it hides the countdown icon and stops.
     */
    private void refreshResultCountdown() {
        if (resultCountdown < 0) {
            countdownIcon.setVisibility(INVISIBLE);
            handler.removeMessages(RushTimerHandler.MSG_REFRESH_COUNTDOWN);
        } else {
            timeText.setText(TimeUtils.formatMinutesSeconds(resultCountdown));
            resultCountdown--;
            handler.sendEmptyMessageDelayed(RushTimerHandler.MSG_REFRESH_COUNTDOWN, 1000);
        }
    }

    /**
     * Run by MSG_HIDE_RESULT_ANIM 4 seconds after setResult; it stops both SVGA players and hides
     * all four result views, whatever the outcome was.
     */
    private void hideResultAnims() {
        winAnim.stopAnimation();
        winAnim.setVisibility(INVISIBLE);
        loseIcon.setVisibility(INVISIBLE);
        loseAnim.stopAnimation();
        loseAnim.setVisibility(INVISIBLE);
        winIcon.setVisibility(INVISIBLE);
    }

    private void initState() {
        context = getContext();
        svgaParser = new SVGAParser(context);
        handler = new RushTimerHandler(this);
    }

    private void initViews(Context context) {
        // inflate with this view as root attaches pk_board and returns this view, so each lookup
        // below finds a child of the board.
        View self = inflate(context, R.layout.pk_board, this);
        RelativeLayout selfUserContainer = self.findViewById(R.id.self_user);
        FrameLayout selfContributor0 = self.findViewById(R.id.self_contributor_0);
        FrameLayout selfContributor1 = self.findViewById(R.id.self_contributor_1);
        FrameLayout selfContributor2 = self.findViewById(R.id.self_contributor_2);
        winAnim = self.findViewById(R.id.win_anim);
        loseIcon = self.findViewById(R.id.lose_icon);
        AppCompatImageView selfAvatar = self.findViewById(R.id.self_avatar);
        AppCompatImageView selfCrown = self.findViewById(R.id.self_crown);
        AppCompatImageView selfLevel = self.findViewById(R.id.self_level);
        RelativeLayout opponentUserContainer = self.findViewById(R.id.opponent_user);
        FrameLayout opponentContributor0 = self.findViewById(R.id.opponent_contributor_0);
        FrameLayout opponentContributor1 = self.findViewById(R.id.opponent_contributor_1);
        FrameLayout opponentContributor2 = self.findViewById(R.id.opponent_contributor_2);
        loseAnim = self.findViewById(R.id.lose_anim);
        winIcon = self.findViewById(R.id.win_icon);
        AppCompatImageView opponentAvatar = self.findViewById(R.id.opponent_avatar);
        AppCompatImageView opponentCrown = self.findViewById(R.id.opponent_crown);
        AppCompatImageView opponentLevel = self.findViewById(R.id.opponent_level);
        AppCompatTextView myVsOutcome = self.findViewById(R.id.my_vs_outcome);
        followButton = self.findViewById(R.id.follow_button);
        rushTitleText = self.findViewById(R.id.rush_title);
        timeText = self.findViewById(R.id.time_text);
        rushContainer = self.findViewById(R.id.rush_container);
        rushAnim = self.findViewById(R.id.rush_anim);
        rushCountdownText = self.findViewById(R.id.rush_countdown_text);
        countdownIcon = self.findViewById(R.id.countdown_icon);
        ProgressBar statusBar = self.findViewById(R.id.status_bar);
        selfScoreText = self.findViewById(R.id.self_score);
        opponentScoreText = self.findViewById(R.id.opponent_score);

        // The font is loaded from assets on every construction and shared by the time text and
        // both score texts.
        Typeface face = Typeface.createFromAsset(this.context.getAssets(), "fonts/D-DIN-Bold.otf");
        timeText.setTypeface(face);
        selfScoreText.setTypeface(face);
        opponentScoreText.setTypeface(face);

        followButton.setOnClickListener(this::onFollowClick);

        LinearLayoutCompat root = self.findViewById(R.id.root);
        ViewGroup.LayoutParams rootParams = root.getLayoutParams();
        rootParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The board is three quarters of the screen width high, so 1080 px wide gives 810 px;
        // requestLayout applies the changed params.
        rootParams.height = ScreenUtils2.getScreenWidth(context) * 3 / 4;
        root.requestLayout();

        selfUserContainer.setOnClickListener(createPkUserClickListener(true));
        opponentUserContainer.setOnClickListener(createPkUserClickListener(false));

        // Self-side slots pass true and opponent-side slots pass false; that flag picks which list
        // onContributorClick checks and is reported to the listener.
        selfContributor0.setOnClickListener(createContributorClickListener(true, 0));
        selfContributor1.setOnClickListener(createContributorClickListener(true, 1));
        selfContributor2.setOnClickListener(createContributorClickListener(true, 2));
        opponentContributor0.setOnClickListener(createContributorClickListener(false, 0));
        opponentContributor1.setOnClickListener(createContributorClickListener(false, 1));
        opponentContributor2.setOnClickListener(createContributorClickListener(false, 2));
    }

    /**
     * The tap is forwarded only if a listener is set and that side's list has been supplied; the
     * listener gets the side and both uids, not the tapped contributor.
     */
    private void onContributorClick(boolean self, View clicked) {
        if (contributorClickListener == null) {
            return;
        }

        List<PkContributor> contributors = self ? selfContributors : opponentContributors;
        if (contributors == null) {
            return;
        }
        contributorClickListener.onContributorClick(self, selfUid, opponentUid);
    }

    private void onPkUserClick(boolean self, View clicked) {
        if (pkUserClickListener == null) {
            return;
        }
        // A tap before the uid setters have run reports 0.
        long uid = self ? selfUid : opponentUid;
        pkUserClickListener.onPkUserClick(uid);
    }

    private void onFollowClick(View clicked) {
        if (followClickListener != null) {
            followClickListener.onFollowClick(opponentUid);
        }
    }

    /**
     * The drawable is attached only in the completion callback, so the animation and its countdown
     * text become visible only after the asset is decoded; on error, neither is shown.
     */
    private void playRushAnim() {
        svgaParser.decodeFromAssets("svga/pk_rushtime.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if (rushAnim == null) {
                    return;
                }
                final SVGADrawable drawable = new SVGADrawable(videoItem);
                rushCountdownText.setVisibility(VISIBLE);
                rushAnim.setVisibility(VISIBLE);
                rushAnim.setImageDrawable(drawable);
                rushAnim.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    private void startRushCountdown(int countdown) {
        rushCountdown = countdown;
        // The first tick is sent at once; refreshRushCountdown then reposts itself each second.
        handler.sendEmptyMessage(RushTimerHandler.MSG_REFRESH_RUSH_COUNTDOWN);
    }

    private void startResultCountdown(long countdown) {
        resultCountdown = countdown;
        rushTitleText.setText(R.string.countdown_in_time);
        // Pending end-timer and result ticks are cleared first, so a second setResult does not
        // leave two chains decrementing the same counter at double speed, and the end timer stops
        // writing into timeText.
        handler.removeMessages(RushTimerHandler.MSG_REFRESH_END_TIME);
        handler.removeMessages(RushTimerHandler.MSG_REFRESH_COUNTDOWN);
        handler.sendEmptyMessage(RushTimerHandler.MSG_REFRESH_COUNTDOWN);
    }

    private void playResultAnim(SVGAImageView anim) {
        // Whichever player is passed, the same win.svga asset is decoded; setResult passes winAnim
        // for a win and loseAnim for a loss.
        svgaParser.decodeFromAssets("svga/win.svga", new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                final SVGADrawable drawable = new SVGADrawable(videoItem);
                anim.setVisibility(VISIBLE);
                anim.setImageDrawable(drawable);
                anim.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    private void hideRushViews() {
        rushAnim.setVisibility(INVISIBLE);
        rushAnim.stopAnimation();
        rushCountdownText.setVisibility(INVISIBLE);
    }

    public void setOnContributerClickListener(ContributorClickListener listener) {
        contributorClickListener = listener;
    }

    public void setOnFollowClickListener(FollowClickListener listener) {
        followClickListener = listener;
    }

    public void setOnPkUserClickListener(PkUserClickListener listener) {
        pkUserClickListener = listener;
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when the
     * relation changes.
     */
    public void setOpponentRelation(boolean follow) {
        if (follow) {
            followButton.setVisibility(INVISIBLE);
        } else {
            followButton.setVisibility(VISIBLE);
        }
    }

    public void setResult(PkResult result) {
        Logger.logWarn("PkBoardView", "setResult");
        // Leaving the rush state hides the whole rush container; the countdown icon shown here is
        // hidden again once the result countdown passes 0.
        rushContainer.setVisibility(INVISIBLE);
        countdownIcon.setVisibility(VISIBLE);

        switch (result.getResult()) {
            case WIN:
                loseAnim.setVisibility(INVISIBLE);
                winIcon.setVisibility(VISIBLE);
                winIcon.setImageResource(R.drawable.pk_win);
                loseIcon.setVisibility(INVISIBLE);
                playResultAnim(winAnim);
                break;
            case LOSE:
                winAnim.setVisibility(INVISIBLE);
                loseIcon.setVisibility(VISIBLE);
                loseIcon.setImageResource(R.drawable.pk_win);
                winIcon.setVisibility(INVISIBLE);
                playResultAnim(loseAnim);
                break;
            // A tie shows the draw drawable on both icons and plays no SVGA animation.
            case TIE:
                winAnim.setVisibility(INVISIBLE);
                loseIcon.setVisibility(VISIBLE);
                loseIcon.setImageResource(R.drawable.pk_draw);
                loseAnim.setVisibility(INVISIBLE);
                winIcon.setVisibility(VISIBLE);
                winIcon.setImageResource(R.drawable.pk_draw);
                break;
        }
        // 4秒后隐藏结果动画
        handler.sendEmptyMessageDelayed(RushTimerHandler.MSG_HIDE_RESULT_ANIM, 4000);
        startResultCountdown(result.getCountdown());
    }

    public void setRush(PkCountdown pkCountdown) {
        Logger.logWarn("PkBoardView", "setRush");
        rushContainer.setVisibility(VISIBLE);
        // The countdown starts at once, while the animation appears only after decoding completes.
        startRushCountdown(pkCountdown.getCountdown());
        playRushAnim();
    }

    public void setSelfUid(long selfUid) {
        this.selfUid = selfUid;
    }

    public void setOpponentUid(long opponentUid) {
        this.opponentUid = opponentUid;
    }

    public void setContributors(List<PkContributor> selfContributors, List<PkContributor> opponentContributors) {
        this.selfContributors = selfContributors;
        this.opponentContributors = opponentContributors;
    }

    /**
     * Bound to the looper of the thread that constructs the view; each message code runs exactly
     * one refresh or hide method on the view.
     */
    private static class RushTimerHandler extends Handler {
        static final int MSG_REFRESH_END_TIME = 0;
        static final int MSG_REFRESH_RUSH_COUNTDOWN = 1;
        static final int MSG_REFRESH_COUNTDOWN = 2;
        static final int MSG_HIDE_RESULT_ANIM = 3;

        private WeakReference<PkBoardView> viewRef;

        RushTimerHandler(PkBoardView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            PkBoardView pkBoardView = viewRef.get();
            // Once the view has been garbage-collected, the message is dropped, which ends any
            // chain that reposts itself.
            if (pkBoardView == null) {
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH_END_TIME:
                    pkBoardView.refreshEndTimer();
                    break;
                case MSG_REFRESH_RUSH_COUNTDOWN:
                    pkBoardView.refreshRushCountdown();
                    break;
                case MSG_REFRESH_COUNTDOWN:
                    pkBoardView.refreshResultCountdown();
                    break;
                case MSG_HIDE_RESULT_ANIM:
                    pkBoardView.hideResultAnims();
                    break;
            }
        }
    }

    public interface ContributorClickListener {
        void onContributorClick(boolean self, long selfUid, long opponentUid);
    }

    public interface PkUserClickListener {
        void onPkUserClick(long uid);
    }

    public interface FollowClickListener {
        void onFollowClick(long opponentUid);
    }
}
