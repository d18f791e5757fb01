/*
 * Edit field that inserts reminder tokens such as a flag plus a key and a trailing space, and
 * deletes each as a whole unit. insertReminder writes the token at the cursor and marks its range
 * with a ReminderSpan. onTextChanged watches single-character deletions, and when one removes the
 * token's last character it deletes the rest of that span.
 */
package com.lorbevia.mango.ui.widget.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class RemindEditText extends AppCompatEditText {

    public RemindEditText(@NonNull Context context) {
        this(context, null);
    }

    public RemindEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemindEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span, so its end only
     * moves when text inside is removed.
     */
    private void applySpan(Spannable spannable, SpanRange spanRange) {
        spannable.setSpan(new ReminderSpan(spanRange.text), spanRange.start, spanRange.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void insertReminder(String beginFlag, String key) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.delete(0, builder.length());
        if (!TextUtils.isEmpty(beginFlag)) {
            builder.append(beginFlag).append(key).append(" ");
        } else {
            builder.append(key).append(" ");
        }

        // The span runs from the insertion point to the end of the inserted token.
        int start = getSelectionStart();
        text.insert(start, builder.toString());
        // The edit is rebuilt as a SpannableString and set back, so the span covers the text just
        // inserted; the cursor is then moved to the end.
        SpannableString spannable = new SpannableString(text);
        applySpan(spannable, new SpanRange(start, start + builder.length(), builder.toString()));
        setText(spannable);
        setSelection(spannable.length());
        builder.setLength(0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only a single-character deletion is handled, so the whole-token delete below, which
        // removes several characters, does not trigger this logic again.
        if (lengthBefore != 1 || lengthAfter != 0) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        final int len = editable.length();
        for (ReminderSpan span : editable.getSpans(0, len, ReminderSpan.class)) {
            final int endOffset = editable.getSpanEnd(span);
            // After backspacing the trailing space of "hi @Tom ", the span's end has shrunk to 7,
            // which equals start, and the text "hi @Tom" no longer ends with "@Tom ". Then 3..7 is
            // deleted, leaving "hi ".
            if (endOffset == start && !text.toString().endsWith(span.getText())) {
                final int startOffset = editable.getSpanStart(span);
                editable.delete(startOffset, editable.getSpanEnd(span));
                return;
            }
        }
    }

    /**
     * Holds a token's position and text while insertReminder builds its span.
     */
    private static class SpanRange {
        int start;
        int end;
        String text;

        SpanRange(int start, int end, String string) {
            this.start = start;
            this.end = end;
            text = string;
        }
    }
}
