/*
 * Renders one feedback exchange per row: the user's submitted text, image and time, with an
 * optional reply block beneath. The reply layout is chosen by which of reply text and reply image
 * are present. Each branch sets visibility for every reply view, because holders are reused across
 * rows and would otherwise keep the previous row's state. loadImage and setTime make their target
 * visible before filling it, so callers only ever hide views explicitly. Both image views are
 * registered for child clicks.
 */
package com.lorbevia.mango.ui.me.setting.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.FeedbackRecord;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.TimeUtils;

public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedbackRecord, BaseViewHolder> {
    public FeedbackRecordAdapter() {
        super(R.layout.item_feedback_record);
    }

    /**
     * Makes the view visible first, then loads src center-cropped with corners rounded by 8. The
     * same ic_image drawable serves as the placeholder while loading and as the fallback on
     * failure.
     */
    private void loadImage(String src, AppCompatImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        Integer placeholderRes = R.drawable.ic_image;
        builder.placeholder(placeholderRes);
        builder.error(placeholderRes);
        builder.centerCrop();
        builder.roundedCorners(8);
        builder.build().load(src, imageView);
    }

    /**
     * Makes the view visible and formats time with the given pattern through TimeUtils. Every call
     * in this adapter passes "yyyy/MM/dd HH:mm".
     */
    private void setTime(AppCompatTextView tv, long time, String format) {
        tv.setVisibility(View.VISIBLE);
        tv.setText(TimeUtils.formatDate(time, format));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeedbackRecord item) {
        View replyLayout = helper.getView(R.id.reply_layout);
        AppCompatTextView replyTimeTv = helper.getView(R.id.reply_time_tv);
        AppCompatTextView replyTextTv = helper.getView(R.id.reply_text_tv);
        AppCompatImageView replyImageIv = helper.getView(R.id.reply_image_iv);

        AppCompatTextView feedbackTimeTv = helper.getView(R.id.feedback_time_tv);
        AppCompatTextView feedbackTextTv = helper.getView(R.id.feedback_text_tv);
        AppCompatImageView feedbackImageIv = helper.getView(R.id.feedback_image_iv);

        helper.addOnClickListener(R.id.reply_image_iv, R.id.feedback_image_iv);

        String replyText = item.getReplyText();
        String replyImg = item.getReplyImg();
        String feedbackText = item.getFeedbackText();
        String feedbackImg = item.getFeedbackImg();

        // With no reply at all, the whole block and each child are hidden, so a holder reused from
        // a replied row shows nothing stale.
        if (TextUtils.isEmpty(replyText) && TextUtils.isEmpty(replyImg)) {
            replyLayout.setVisibility(View.GONE);
            replyTimeTv.setVisibility(View.GONE);
            replyTextTv.setVisibility(View.GONE);
            replyImageIv.setVisibility(View.GONE);
        } else {
            // Text-only reply: the image view must be hidden explicitly, since loadImage is not
            // called on this path to set it.
            if (TextUtils.isEmpty(replyImg)) {
                replyLayout.setVisibility(View.VISIBLE);

                replyImageIv.setVisibility(View.GONE);
                replyTextTv.setVisibility(View.VISIBLE);
                replyTextTv.setText(replyText);

                setTime(replyTimeTv, item.getReplyTime(), "yyyy/MM/dd HH:mm");
            } else {
                // Image-only reply: the text view is hidden, and loadImage makes the image view
                // visible.
                if (TextUtils.isEmpty(replyText)) {
                    replyLayout.setVisibility(View.VISIBLE);
                    replyTextTv.setVisibility(View.GONE);

                    loadImage(replyImg, replyImageIv);

                    setTime(replyTimeTv, item.getReplyTime(), "yyyy/MM/dd HH:mm");
                } else {
                    // Text and image reply: text, image and time are all shown.
                    replyLayout.setVisibility(View.VISIBLE);
                    replyTextTv.setVisibility(View.VISIBLE);
                    replyTextTv.setText(replyText);

                    loadImage(replyImg, replyImageIv);

                    setTime(replyTimeTv, item.getReplyTime(), "yyyy/MM/dd HH:mm");
                }
            }
        }

        // The feedback time is always shown, while text and image each hide when empty. For
        // example, image-only feedback leaves feedbackTextTv GONE and shows feedbackImageIv.
        setTime(feedbackTimeTv, item.getFeedbackTime(), "yyyy/MM/dd HH:mm");
        if (TextUtils.isEmpty(feedbackText)) {
            feedbackTextTv.setVisibility(View.GONE);
        } else {
            feedbackTextTv.setVisibility(View.VISIBLE);
            feedbackTextTv.setText(feedbackText);
        }
        if (TextUtils.isEmpty(feedbackImg)) {
            feedbackImageIv.setVisibility(View.GONE);
        } else {
            loadImage(feedbackImg, feedbackImageIv);
        }
    }
}
