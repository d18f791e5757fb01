/*
 * Marks the range of an inserted reminder token and carries the token text for RemindEditText.
 * Both paint hooks are empty, so the span does not change how the text is drawn or measured.
 */
package com.lorbevia.mango.ui.widget.edittext;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public class ReminderSpan extends MetricAffectingSpan {
    private String text;

    public ReminderSpan(String text) {
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint p) {
    }

    public String getText() {
        return text;
    }
}
