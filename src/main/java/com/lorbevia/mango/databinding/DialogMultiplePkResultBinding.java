/*
 * Binds a dialog layout with a left side and a right side, each with name and score texts, plus
 * time, title and result image views. inflate inflates the layout unattached, adds it to parent
 * when asked, and hands it to bind. bind checks twelve child IDs in a fixed order and throws a
 * NullPointerException naming the first ID not found. Otherwise it returns a binding whose final
 * fields expose most of those views. Nothing in the binding changes after construction.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * All nine fields are non-null, because the constructor is private and is called only once every
 * lookup in bind has succeeded.
 */
public final class DialogMultiplePkResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView leftName;

    @NonNull
    public final AppCompatTextView leftScore;

    @NonNull
    public final AppCompatTextView rightScore;

    @NonNull
    public final AppCompatImageView rightAvatar;

    @NonNull
    public final AppCompatTextView rightName;

    @NonNull
    public final AppCompatTextView tvVs;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatImageView resultImage;

    @NonNull
    public final AppCompatTextView tvMultiplePkTitle;

    /**
     * bgMultiplePkFlag, leftLayout and rightLayout must exist for bind to succeed, but they are
     * not stored. They are reachable only by looking them up again from getRoot.
     */
    private DialogMultiplePkResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bgMultiplePkFlag, @NonNull LinearLayoutCompat leftLayout,
            @NonNull AppCompatTextView leftName, @NonNull AppCompatTextView leftScore,
            @NonNull AppCompatTextView rightScore, @NonNull AppCompatImageView rightAvatar,
            @NonNull AppCompatTextView rightName, @NonNull AppCompatTextView tvVs,
            @NonNull AppCompatTextView tvTime, @NonNull AppCompatImageView resultImage,
            @NonNull AppCompatTextView tvMultiplePkTitle, @NonNull LinearLayoutCompat rightLayout) {
        this.rootView = rootView;
        this.leftName = leftName;
        this.leftScore = leftScore;
        this.rightScore = rightScore;
        this.rightAvatar = rightAvatar;
        this.rightName = rightName;
        this.tvVs = tvVs;
        this.tvTime = tvTime;
        this.resultImage = resultImage;
        this.tvMultiplePkTitle = tvMultiplePkTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMultiplePkResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent provide layout parameters. Attaching is
        // done separately just below.
        View root = inflater.inflate(2131427545, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultiplePkResultBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported after the block.
        int id;
        // id is set before each lookup, and a null result breaks out with id still holding that
        // lookup's ID. For example, if leftName is missing, id keeps the leftName ID, leftScore
        // and every later lookup are skipped, and the message names leftName's resource even if
        // others are also absent.
        missingId: {
            id = 2131231017;
            AppCompatImageView bgMultiplePkFlag = rootView.findViewById(id);
            if (bgMultiplePkFlag == null) {
                break missingId;
            }

            id = 2131232886;
            LinearLayoutCompat leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = 2131232887;
            AppCompatTextView leftName = rootView.findViewById(id);
            if (leftName == null) {
                break missingId;
            }

            id = 2131232888;
            AppCompatTextView leftScore = rootView.findViewById(id);
            if (leftScore == null) {
                break missingId;
            }

            id = 2131232889;
            AppCompatTextView rightScore = rootView.findViewById(id);
            if (rightScore == null) {
                break missingId;
            }

            id = 2131232890;
            AppCompatImageView rightAvatar = rootView.findViewById(id);
            if (rightAvatar == null) {
                break missingId;
            }

            id = 2131232891;
            AppCompatTextView rightName = rootView.findViewById(id);
            if (rightName == null) {
                break missingId;
            }

            id = 2131232892;
            AppCompatTextView tvVs = rootView.findViewById(id);
            if (tvVs == null) {
                break missingId;
            }

            id = 2131233258;
            AppCompatTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = 2131233524;
            AppCompatImageView resultImage = rootView.findViewById(id);
            if (resultImage == null) {
                break missingId;
            }

            id = 2131233525;
            AppCompatTextView tvMultiplePkTitle = rootView.findViewById(id);
            if (tvMultiplePkTitle == null) {
                break missingId;
            }

            id = 2131233526;
            LinearLayoutCompat rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view whose root has another type
            // fails with a ClassCastException.
            return new DialogMultiplePkResultBinding((ConstraintLayout) rootView, bgMultiplePkFlag,
                    leftLayout, leftName, leftScore, rightScore, rightAvatar, rightName, tvVs,
                    tvTime, resultImage, tvMultiplePkTitle, rightLayout);
        }
        // This line is reached only through a break, so id is the ID whose lookup returned null.
        // getResourceName turns it into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
