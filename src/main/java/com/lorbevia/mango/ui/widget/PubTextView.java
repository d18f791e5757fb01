/*
 * Shows a chat line rendered from HTML and reports taps on it. renderHtml parses the markup with
 * an image getter that sizes inline images to 14dp. It then swaps every resulting ImageSpan for a
 * CenteredImageSpan, so images sit in the middle of the text line instead of on its baseline. The
 * setters store the user id before rendering, and a tap on the view passes that stored id to the
 * username listener and then notifies the gift listener.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.HtmlImageGetter2;

public class PubTextView extends AppCompatTextView {

    /**
     * Id handed to the username listener on tap. setHtml leaves the previous value in place, and
     * it stays 0 until setUidAndHtml or setLiveUserHtml runs.
     */
    private long uid;
    private OnGiftClickListener giftListener;
    private OnUsernameClickListener usernameListener;

    public PubTextView(Context context) {
        this(context, null);
    }

    public PubTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PubTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The whole view is one click target, so a tap anywhere on the text goes through
        // handleClick; spans are not clicked separately.
        setOnClickListener(v -> handleClick(v));
    }

    // Draws the image vertically centred on the text line.
    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The line's visual middle is the average of y+descent and y+ascent, and half the
            // drawable height is subtracted from it. For example, with y=100, ascent=-30,
            // descent=8 and bounds bottom 28, the middle is (108+70)/2=89 and transY is 89-14=75,
            // so the image spans 75 to 103. This assumes the drawable's bounds start at top 0.
            int transY = (((y + fm.descent) + (y + fm.ascent)) / 2 - (drawable.getBounds().bottom / 2));
            // Saving and restoring the canvas undoes the translation, so text drawn after the
            // image is not shifted.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    private void renderHtml(String html) {
        HtmlImageGetter2 imageGetter = new HtmlImageGetter2(getContext(), this, DensityUtils.dpToPx(14));
        Spanned spannable = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null);
        // Only a SpannableStringBuilder can be edited in place; any other Spanned result is shown
        // with its images left uncentred.
        if (spannable instanceof SpannableStringBuilder) {
            // The spans are copied into an array before the loop, so adding and removing spans
            // inside the loop does not disturb the iteration.
            ImageSpan[] spans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                Drawable drawable = span.getDrawable();
                ImageSpan imageSpan = new CenteredImageSpan(drawable);
                SpannableStringBuilder builder = (SpannableStringBuilder) spannable;
                builder.setSpan(imageSpan, start, end, 1);
                // The old span is removed after the new one is set, so each image range ends up
                // with exactly one image span.
                builder.removeSpan(span);
            }
        }

        setText(spannable);
    }

    private void handleClick(View v) {
        // Both listeners fire on the same tap when both are set, the username one first.
        if (usernameListener != null)
            usernameListener.onUsernameClick(uid);
        if (giftListener != null)
            giftListener.onGiftClick();
    }

    public void setUidAndHtml(long uid, String html) {
        this.uid = uid;
        renderHtml(html);
    }

    public void setLiveUserHtml(LiveUser user, String html) {
        this.uid = user.getUid();
        renderHtml(html);
    }

    public void setHtml(String html) {
        this.renderHtml(html);
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.giftListener = listener;
    }

    public void setOnUsernameClickListener(OnUsernameClickListener listener) {
        this.usernameListener = listener;
    }

    public interface OnGiftClickListener {
        void onGiftClick();
    }

    public interface OnUsernameClickListener {
        void onUsernameClick(long uid);
    }

    public interface OnLiveChatClickListener {
        void onLiveChatClick(LiveUser liveUser, LiveChat liveChat, int id);
    }

    public interface OnTagClickListener {
        void onTagClick(String name, int id);
    }
}
