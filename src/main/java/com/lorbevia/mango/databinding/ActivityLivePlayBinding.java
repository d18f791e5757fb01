/*
 * Builds typed references to the views of a FrameLayout-rooted layout. It can start from an
 * existing root through bind, or inflate a fixed layout first through inflate. Both inflate
 * overloads end in bind, which checks a nested chain of numeric-ID lookups, then a flat run of
 * named R.id lookups, and throws a NullPointerException with the resource name of the first
 * missing view. Only a fully resolved set of views reaches the private constructor. The two
 * ViewStub fields keep the stubs themselves; nothing here inflates them.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.live.LiveVideoLayerEx;
import com.lorbevia.mango.ui.widget.live.MultiplePkLayerEx;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
public final class ActivityLivePlayBinding implements ViewBinding {
    /**
     * Same object as flPortraitContainer inside bind, since both come from casting the root.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatTextView tvHidden;
    @NonNull
    public final ConstraintLayout topBarUserInfo;
    /**
     * One of two SVGAImageView fields; svgaImg comes from the numeric chain and loadingSvga from
     * R.id.loading_svga.
     */
    @NonNull
    public final SVGAImageView svgaImg;
    @NonNull
    public final AppCompatImageView ivStar;

    @NonNull
    public final AppCompatImageView ivStop;

    @NonNull
    public final LiveVideoLayerEx liveVideoLayer;

    @NonNull
    public final FuturaBoldTextView tvLiveEnd;

    @NonNull
    public final MultiplePkLayerEx multiplePkLayer;

    /**
     * Points to the stub itself. Inflating a ViewStub replaces it in its parent with the inflated
     * layout, so after inflation this field no longer refers to a view on screen.
     */
    @NonNull
    public final ViewStub vs;

    @NonNull
    public final AppCompatImageView callBackground;

    /**
     * Typed as plain View, as is loadingMask, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View callMask;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final AppCompatImageView loadingCover;

    @NonNull
    public final View loadingMask;

    @NonNull
    public final SVGAImageView loadingSvga;

    @NonNull
    public final AppCompatTextView shortIdText;

    @NonNull
    public final ViewStub stickyStub;

    /**
     * Takes 21 arguments with same-typed neighbours, such as flSvga beside flPortraitContainer and
     * ivStar beside ivStop. A swapped argument in bind would compile but bind the wrong view, so
     * this order must stay in step with the call at the end of bind.
     */
    private ActivityLivePlayBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBack,
                                    @NonNull AppCompatTextView tvHidden, @NonNull ConstraintLayout topBarUserInfo,
                                    @NonNull SVGAImageView svgaImg, @NonNull FrameLayout flSvga,
                                    @NonNull FrameLayout flPortraitContainer, @NonNull AppCompatImageView ivStar,
                                    @NonNull AppCompatImageView ivStop, @NonNull LiveVideoLayerEx liveVideoLayer,
                                    @NonNull FuturaBoldTextView tvLiveEnd, @NonNull MultiplePkLayerEx multiplePkLayer,
                                    @NonNull ViewStub vs, @NonNull AppCompatImageView callBackground, @NonNull View callMask, @NonNull AppCompatImageView close, @NonNull AppCompatImageView loadingCover, @NonNull View loadingMask, @NonNull SVGAImageView loadingSvga, @NonNull AppCompatTextView shortIdText, @NonNull ViewStub stickyStub) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvHidden = tvHidden;
        this.topBarUserInfo = topBarUserInfo;
        this.svgaImg = svgaImg;
        this.ivStar = ivStar;
        this.ivStop = ivStop;
        this.liveVideoLayer = liveVideoLayer;
        this.tvLiveEnd = tvLiveEnd;
        this.multiplePkLayer = multiplePkLayer;
        this.vs = vs;
        this.callBackground = callBackground;
        this.callMask = callMask;
        this.close = close;
        this.loadingCover = loadingCover;
        this.loadingMask = loadingMask;
        this.loadingSvga = loadingSvga;
        this.shortIdText = shortIdText;
        this.stickyStub = stickyStub;
    }

    /**
     * Returns the stored root without any lookup; it is the same view that bind received or that
     * inflate created.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so the call returns the layout's own root, which bind needs,
     * instead of the parent; a non-null parent still supplies layout params. Attaching is then
     * done by addView, so attachToParent set to true requires a non-null parent.
     */
    @NonNull
    public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131427399, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether or not the root was attached, the lookups run against the new root, so a layout
        // missing any required child throws here.
        return bind(root);
    }

    /**
     * Same two-phase search as the other bindings. For example, if every lookup down to
     * liveVideoLayer succeeds but tvLiveEnd is null, id holds 2131232696 when control leaves the
     * nesting, and the final throw names that ID's resource. Named lookups after the chain throw
     * on their own.
     */
    @NonNull
    public static ActivityLivePlayBinding bind(@NonNull View rootView) {
        int id;
        // Reassigned before each numeric lookup so the shared throw at the end can report the view
        // that was missing.
        id = 2131230861;
        AppCompatImageView ivBack = rootView.findViewById(id);
        if (ivBack != null) {
            id = 2131230862;
            AppCompatTextView tvHidden = rootView.findViewById(id);
            if (tvHidden != null) {
                id = 2131232552;
                ConstraintLayout topBarUserInfo = rootView.findViewById(id);
                if (topBarUserInfo != null) {
                    id = 2131232627;
                    SVGAImageView svgaImg = rootView.findViewById(id);
                    if (svgaImg != null) {
                        id = 2131232633;
                        FrameLayout flSvga = rootView.findViewById(id);
                        if (flSvga != null) {
                            // The root itself rather than a found child, so it cannot trigger the
                            // missing-view path. A root that is not a FrameLayout throws
                            // ClassCastException here, before the remaining lookups.
                            FrameLayout flPortraitContainer = (FrameLayout) rootView;
                            id = 2131232635;
                            AppCompatImageView ivStar = rootView.findViewById(id);
                            if (ivStar != null) {
                                id = 2131232636;
                                AppCompatImageView ivStop = rootView.findViewById(id);
                                if (ivStop != null) {
                                    id = 2131232694;
                                    LiveVideoLayerEx liveVideoLayer = rootView.findViewById(id);
                                    if (liveVideoLayer != null) {
                                        id = 2131232696;
                                        FuturaBoldTextView tvLiveEnd = rootView.findViewById(id);
                                        if (tvLiveEnd != null) {
                                            id = 2131232873;
                                            MultiplePkLayerEx multiplePkLayer = rootView.findViewById(id);
                                            if (multiplePkLayer != null) {
                                                id = 2131234161;
                                                // findViewById only finds a ViewStub that has not
                                                // been inflated, since inflation takes the stub out
                                                // of the hierarchy. Binding a root whose stub was
                                                // already inflated therefore ends in the
                                                // missing-view exception.
                                                ViewStub vs = rootView.findViewById(id);
                                                if (vs != null) {
                                                    // Named lookups start here; each failure throws at
                                                    // once with its own R.id resource name, without
                                                    // using id.
                                                    AppCompatImageView callBackground = rootView.findViewById(R.id.call_background);
                                                    if (callBackground == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.call_background)));
                                                    }
                                                    View callMask = rootView.findViewById(R.id.call_mask);
                                                    if (callMask == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.call_mask)));
                                                    }
                                                    AppCompatImageView close = rootView.findViewById(R.id.close);
                                                    if (close == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.close)));
                                                    }
                                                    AppCompatImageView loadingCover = rootView.findViewById(R.id.loading_cover);
                                                    if (loadingCover == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.loading_cover)));
                                                    }
                                                    View loadingMask = rootView.findViewById(R.id.loading_mask);
                                                    if (loadingMask == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.loading_mask)));
                                                    }
                                                    SVGAImageView loadingSvga = rootView.findViewById(R.id.loading_svga);
                                                    if (loadingSvga == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.loading_svga)));
                                                    }
                                                    AppCompatTextView shortIdText = rootView.findViewById(R.id.short_id_text);
                                                    if (shortIdText == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.short_id_text)));
                                                    }
                                                    // The same rule as for vs applies: the stub must
                                                    // still be uninflated in the tree for this lookup to
                                                    // succeed.
                                                    ViewStub stickyStub = rootView.findViewById(R.id.sticky_stub);
                                                    if (stickyStub == null) {
                                                        throw new NullPointerException("Missing required view with ID: "
                                                                .concat(rootView.getResources().getResourceName(R.id.sticky_stub)));
                                                    }
                                                    // Reached only when all lookups found a view;
                                                    // rootView is cast again here and is the same object
                                                    // as flPortraitContainer.
                                                    return new ActivityLivePlayBinding((FrameLayout) rootView, ivBack, tvHidden,
                                                            topBarUserInfo, svgaImg, flSvga, flPortraitContainer, ivStar, ivStop,
                                                            liveVideoLayer, tvLiveEnd, multiplePkLayer, vs, callBackground, callMask, close, loadingCover, loadingMask, loadingSvga, shortIdText, stickyStub);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by leaving the numeric chain early, so id holds the ID of the first lookup
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
