/*
 * Creates a SuperMangoTipsRepo, then inflates the get-tips layout into this row and looks up its
 * gift image, number and name views. Nothing is bound to those views in this code.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.repository.SuperMangoTipsRepo;

public class SuperMangoGetTipsView extends LinearLayoutCompat {

    public SuperMangoGetTipsView(Context context) {
        this(context, null);
    }

    public SuperMangoGetTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperMangoGetTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The repo is built before inflation, and its reference is not kept.
        initRepo();
        inflateViews(context);
    }

    private void initRepo() {
        new SuperMangoTipsRepo();
    }

    private void inflateViews(Context context) {
        // With this view as the parent, inflate attaches the layout and returns this view.
        View  view = View.inflate(context, R.layout.mango_activity_get_tips, this);
        AppCompatImageView giftImage = view.findViewById(R.id.image);
        AppCompatTextView numberText = view.findViewById(R.id.number);
        AppCompatTextView nameText = view.findViewById(R.id.name);


    }
}
