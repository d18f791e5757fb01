/*
 * Resolves the views of a FrameLayout-rooted layout into final fields, either from a given root
 * through bind or after inflating a fixed layout through inflate. bind searches a nested chain of
 * numeric IDs, then a run of named R.id constants, and stops with a NullPointerException carrying
 * the resource name of the first missing view. The private constructor runs only after every
 * lookup succeeds. All four ViewStub fields hold the stubs themselves; nothing in this class
 * inflates them.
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
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.live.LiveVideoLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkLayer;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
public final class ActivityLivePushBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Held as the stub itself. Once a ViewStub is inflated it is removed from its parent, so a
     * later bind against the same root would not find it.
     */
    @NonNull
    public final ViewStub vsPush;
    @NonNull
    public final AppCompatImageView ivLiveTop;
    @NonNull
    public final AppCompatTextView ivLiveOnline;
    @NonNull
    public final AppCompatTextView tvLiveTopGift;
    @NonNull
    public final AppCompatTextView tvStop;
    /**
     * Typed LiveVideoLayer, whereas ActivityLivePlayBinding uses LiveVideoLayerEx under the same
     * numeric ID; the layout must really contain this class, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LiveVideoLayer liveVideoLayer;

    @NonNull
    public final FuturaBoldTextView tvLiveEnd;

    @NonNull
    public final MultiplePkLayer multiplePkLayer;

    @NonNull
    public final ViewStub vsBeautyPush;

    @NonNull
    public final AppCompatTextView boldTitleText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView labelText1;

    @NonNull
    public final AppCompatTextView labelText2;

    @NonNull
    public final AppCompatTextView labelText3;

    /**
     * viewStub1 and viewStub2 come from named R.id lookups, unlike vsPush and vsBeautyPush, which
     * come from the numeric chain.
     */
    @NonNull
    public final ViewStub viewStub1;

    @NonNull
    public final ViewStub viewStub2;

    /**
     * Takes 18 arguments, with runs of the same type such as ivLiveOnline, tvLiveTopGift and
     * tvStop, or labelText1 to labelText3. A reordering in bind would compile but bind the wrong
     * views, so the order must match the call at the end of bind.
     */
    private ActivityLivePushBinding(@NonNull FrameLayout rootView, @NonNull ViewStub vsPush,
                                    @NonNull FrameLayout flPinnedProductContainer, @NonNull AppCompatImageView ivLiveTop,
                                    @NonNull AppCompatTextView ivLiveOnline, @NonNull AppCompatTextView tvLiveTopGift,
                                    @NonNull AppCompatTextView tvStop, @NonNull LiveVideoLayer liveVideoLayer,
                                    @NonNull FuturaBoldTextView tvLiveEnd, @NonNull MultiplePkLayer multiplePkLayer,
                                    @NonNull ViewStub vsBeautyPush, @NonNull AppCompatTextView boldTitleText, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView labelText1, @NonNull AppCompatTextView labelText2, @NonNull AppCompatTextView labelText3, @NonNull ViewStub viewStub1, @NonNull ViewStub viewStub2) {
        this.rootView = rootView;
        this.vsPush = vsPush;
        this.ivLiveTop = ivLiveTop;
        this.ivLiveOnline = ivLiveOnline;
        this.tvLiveTopGift = tvLiveTopGift;
        this.tvStop = tvStop;
        this.liveVideoLayer = liveVideoLayer;
        this.tvLiveEnd = tvLiveEnd;
        this.multiplePkLayer = multiplePkLayer;
        this.vsBeautyPush = vsBeautyPush;
        this.boldTitleText = boldTitleText;
        this.icon = icon;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.viewStub1 = viewStub1;
        this.viewStub2 = viewStub2;
    }

    /**
     * Returns the stored root without any lookup.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root stays detached and gets no parent-derived layout
     * params.
     */
    @NonNull
    public static ActivityLivePushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so the returned view is the layout root that bind expects; the
     * parent, when non-null, only shapes the layout params. Attaching is done afterwards by
     * addView, so attachToParent set to true needs a non-null parent.
     */
    @NonNull
    public static ActivityLivePushBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131427400, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Two-phase search, as in the other bindings: a nested chain where any null skips to the
     * shared throw, then named lookups that throw on the spot. For example, if vsPush and
     * flPinnedProductContainer are found but ivLiveTop is null, id is 2131232638 when control
     * leaves the chain, and the message names that resource.
     */
    @NonNull
    public static ActivityLivePushBinding bind(@NonNull View rootView) {
        // Must be set before each numeric lookup so the shared throw names the view that failed.
        int id;
        id = 2131231408;
        ViewStub vsPush = rootView.findViewById(id);
        if (vsPush != null) {
            id = 2131232637;
            // A child found by ID, not the root, so a null here ends the chain with id still
            // 2131232637.
            FrameLayout flPinnedProductContainer = rootView.findViewById(id);
            if (flPinnedProductContainer != null) {
                id = 2131232638;
                AppCompatImageView ivLiveTop = rootView.findViewById(id);
                if (ivLiveTop != null) {
                    id = 2131232639;
                    AppCompatTextView ivLiveOnline = rootView.findViewById(id);
                    if (ivLiveOnline != null) {
                        id = 2131232640;
                        AppCompatTextView tvLiveTopGift = rootView.findViewById(id);
                        if (tvLiveTopGift != null) {
                            id = 2131232641;
                            AppCompatTextView tvStop = rootView.findViewById(id);
                            if (tvStop != null) {
                                // This ID and the next three (2131232696, 2131232873, 2131234161)
                                // match the ones ActivityLivePlayBinding resolves for
                                // liveVideoLayer, tvLiveEnd, multiplePkLayer and vs. Here the
                                // layer views are read as the non-Ex classes.
                                id = 2131232694;
                                LiveVideoLayer liveVideoLayer = rootView.findViewById(id);
                                if (liveVideoLayer != null) {
                                    id = 2131232696;
                                    FuturaBoldTextView tvLiveEnd = rootView.findViewById(id);
                                    if (tvLiveEnd != null) {
                                        id = 2131232873;
                                        MultiplePkLayer multiplePkLayer = rootView.findViewById(id);
                                        if (multiplePkLayer != null) {
                                            id = 2131234161;
                                            ViewStub vsBeautyPush = rootView.findViewById(id);
                                            if (vsBeautyPush != null) {
                                                // Named lookups start here; a failure throws with
                                                // its own R.id name and never reaches the throw at
                                                // the end.
                                                AppCompatTextView boldTitleText = rootView.findViewById(R.id.bold_title_text);
                                                if (boldTitleText == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(rootView.getResources().getResourceName(R.id.bold_title_text)));
                                                }
                                                AppCompatImageView icon = rootView.findViewById(R.id.icon);
                                                if (icon == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(rootView.getResources().getResourceName(R.id.icon)));
                                                }
                                                AppCompatTextView labelText1 = rootView.findViewById(R.id.label_text1);
                                                if (labelText1 == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(rootView.getResources().getResourceName(R.id.label_text1)));
                                                }
                                                AppCompatTextView labelText2 = rootView.findViewById(R.id.label_text2);
                                                if (labelText2 == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(rootView.getResources().getResourceName(R.id.label_text2)));
                                                }
                                                AppCompatTextView labelText3 = rootView.findViewById(R.id.label_text3);
                                                if (labelText3 == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(rootView.getResources().getResourceName(R.id.label_text3)));
                                                }
                                                ViewStub viewStub1 = rootView.findViewById(R.id.view_stub1);
                                                if (viewStub1 == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(rootView.getResources().getResourceName(R.id.view_stub1)));
                                                }
                                                ViewStub viewStub2 = rootView.findViewById(R.id.view_stub2);
                                                if (viewStub2 == null) {
                                                    throw new NullPointerException("Missing required view with ID: "
                                                            .concat(rootView.getResources().getResourceName(R.id.view_stub2)));
                                                }
                                                // Reached only after every lookup succeeded; the
                                                // root is cast to FrameLayout here, so a root of
                                                // another type throws ClassCastException at this
                                                // point.
                                                return new ActivityLivePushBinding((FrameLayout) rootView, vsPush,
                                                        flPinnedProductContainer, ivLiveTop, ivLiveOnline, tvLiveTopGift, tvStop,
                                                        liveVideoLayer, tvLiveEnd, multiplePkLayer, vsBeautyPush, boldTitleText, icon, labelText1, labelText2, labelText3, viewStub1, viewStub2);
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
        // Reached only by falling out of the nested chain, so id holds the ID of the first lookup
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
