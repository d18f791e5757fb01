/*
 * Connects PkProcessDialog to its layout for ButterKnife.bind. The constructor looks up the
 * avatars, names, tips text, grade list and both action buttons by id and stores them in the
 * dialog's fields. It routes clicks on the two action buttons to the dialog's onClick, which picks
 * the left or right handler by view id. unbind clears the fields and the listeners, and can run
 * only once.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class PkProcessDialog_ViewBinding implements Unbinder {

    private PkProcessDialog target;

    private View leftActionTvView;
    private View rightActionTvView;

    /**
     * Each required lookup throws when the id is absent from the layout or the view has another
     * type, so a mismatch shows up when onCreateDialog binds, not later.
     */
    @UiThread
    public PkProcessDialog_ViewBinding(final PkProcessDialog target, View source) {
        this.target = target;

        View view;
        target.mSelfAvatarIv = Utils.findRequiredViewAsType(source, R.id.pk_self_avatar_iv, "field 'mSelfAvatarIv'", AppCompatImageView.class);
        target.mOpponentAvatarIv = Utils.findRequiredViewAsType(source, R.id.pk_opponent_avatar_iv, "field 'mOpponentAvatarIv'", AppCompatImageView.class);
        target.mSelfNameTv = Utils.findRequiredViewAsType(source, R.id.pk_self_name_tv, "field 'mSelfNameTv'", AppCompatTextView.class);
        target.mOpponentNameTv = Utils.findRequiredViewAsType(source, R.id.pk_opponent_name_tv, "field 'mOpponentNameTv'", AppCompatTextView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.pk_process_tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.pk_left_action_tv, "field 'mLeftActionTv' and method 'onClick'");
        target.mLeftActionTv = Utils.castView(view, R.id.pk_left_action_tv, "field 'mLeftActionTv'", AppCompatTextView.class);
        leftActionTvView = view;
        // Both buttons share one onClick on the dialog; the debouncing listener drops a quick
        // repeat tap so one press sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pk_right_action_tv, "field 'mRightActionTv' and method 'onClick'");
        target.mRightActionTv = Utils.castView(view, R.id.pk_right_action_tv, "field 'mRightActionTv'", AppCompatTextView.class);
        rightActionTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The grade list is looked up last, after the listeners; initGradeList needs it only once
        // binding has returned.
        target.mOtherGradesRv = Utils.findRequiredViewAsType(source, R.id.pk_other_grades_rv, "field 'mOtherGradesRv'", RecyclerView.class);
    }

    /**
     * A second call throws because target is null after the first. onDestroyView calls this once;
     * afterwards every bound field is null, so later writes to those views would fail.
     */
    @CallSuper
    @Override
    public void unbind() {
        PkProcessDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSelfAvatarIv = null;
        target.mOpponentAvatarIv = null;
        target.mSelfNameTv = null;
        target.mOpponentNameTv = null;
        target.mTipsTv = null;
        target.mLeftActionTv = null;
        target.mRightActionTv = null;
        target.mOtherGradesRv = null;

        // Removing the listeners drops the anonymous classes' hold on the dialog through the
        // captured target.
        leftActionTvView.setOnClickListener(null);
        leftActionTvView = null;
        rightActionTvView.setOnClickListener(null);
        rightActionTvView = null;
    }
}
