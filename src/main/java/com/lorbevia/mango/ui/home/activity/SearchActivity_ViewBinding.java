/*
 * Connects SearchActivity to its layout with ButterKnife: it finds each required view by id, casts
 * it into the activity's fields, sends text changes in the keyword box to onWordChanged, and sends
 * cancel clicks to onCancel. The view and listener references are kept so unbind can detach
 * exactly those listeners and clear the activity's fields.
 */
package com.lorbevia.mango.ui.home.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.home_search_keyword, "field 'mKeywordEdt' and method 'onWordChanged'");
        target.mKeywordEdt = Utils.castView(view, R.id.home_search_keyword, "field 'mKeywordEdt'", AppCompatEditText.class);
        this.keywordView = view;
        // Only onTextChanged is forwarded, so the activity sees each edit with its start, before
        // and count values.
        textWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.onWordChanged(p1, p2, p3, p4);
            }

            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            public void afterTextChanged(Editable p1) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.home_search_refresh_layout, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.home_search_result_list, "field 'mSearchRv'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.home_search_cancel, "method 'onCancel'");
        this.cancelView = view;
        // Repeated taps in quick succession are filtered out before onCancel is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onCancel(p1);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target first makes a second unbind call throw instead of running twice.
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeywordEdt = null;
        target.mRefreshSl = null;
        target.mSearchRv = null;

        ((TextView) keywordView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        keywordView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    /**
     * Kept only so unbind can remove the listeners it added.
     */
    private TextWatcher textWatcher;
    private View keywordView;
    private View cancelView;
}
