/*
 * Builds a bottom dialog whose rows are created in code. showItems empties the inflated root, adds
 * one text row per item and then a cancel row, and shows the dialog. Item rows report their index
 * and text to the listener without closing the dialog. The cancel row calls the cancel listener,
 * or dismisses the dialog when there is none.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.listener.WrappedDialog;
import com.lorbevia.mango.util.DensityUtils;

import java.util.List;

/**
 * Bottom list of text options with a cancel row. A tap on an option reports its position and
 * text; the listener decides whether to dismiss.
 */
public class CommListDialog extends WrappedDialog {

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

    private final OnItemClickListener listener;
    private final ViewGroup root;
    private View.OnClickListener cancelListener;

    public CommListDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.dialog_common);
        this.listener = listener;
        // addRow uses LinearLayout.LayoutParams, so the layout root must be a LinearLayout for
        // them to apply.
        root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_list_select, null, false);
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Replaces the rows with the given items and shows the dialog.
     */
    public void showItems(List<String> items) {
        // Clears the rows from an earlier call so repeated calls do not stack up; an empty list
        // leaves only the cancel row.
        root.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copies taken for the lambda; position is the item's index in the list passed in.
            final int position = i;
            final String item = items.get(i);
            AppCompatTextView row = addRow(item);
            row.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(position, item);
            });
        }
        // The cancel row always comes last, after every item.
        AppCompatTextView cancel = addRow(getContext().getString(R.string.cancel));
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            } else {
                dismiss();
            }
        });
        show();
    }

    private AppCompatTextView addRow(String text) {
        AppCompatTextView row = new AppCompatTextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        // Each row is at least 50 dp tall, converted to pixels by DensityUtils.dpToPx.
        row.setMinHeight(DensityUtils.dpToPx(50));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
