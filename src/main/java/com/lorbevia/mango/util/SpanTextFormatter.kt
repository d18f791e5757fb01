/*
 * Builds styled SpannableStrings for price, coupon, countdown and call texts. Each builder formats
 * a string resource, finds a substring with indexOf and places spans at those offsets. Two
 * builders draw the diamond drawable inline through PubTextView.CenteredImageSpan, which must
 * cover a real character, so the computed offsets have to land on existing text.
 */
package com.lorbevia.mango.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TypefaceSpan
import androidx.core.content.ContextCompat
import com.lorbevia.mango.R
import com.lorbevia.mango.ui.widget.PubTextView
import java.util.Locale

object SpanTextFormatter {

    @JvmStatic
    fun buildStrikePrice(context: Context, price: Long): SpannableString {
        val priceStr = "$price"
        val builder = SpannableStringBuilder(priceStr)
        val len = priceStr.length
        // The zero-width space gives the diamond image a one-character slot after the digits; for
        // price 120 the strikethrough covers 0..3 and the image covers 3..4.
        builder.append("\u200B")
        builder.setSpan(StrikethroughSpan(), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The drawable needs bounds before the image span can measure it, so its intrinsic size is
        // set here.
        val diamond = ContextCompat.getDrawable(context, R.drawable.ic_diamond_face)!!.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        builder.setSpan(PubTextView.CenteredImageSpan(diamond), len, len + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannableString(builder)
    }

    @JvmStatic
    fun buildCouponText(context: Context, price: Long, isUser: Boolean): SpannableString {
        val template = if (isUser) R.string.use_coupon else R.string.lottery_coupon
        // Locale.ENGLISH keeps the formatted digits in the same form as price.toString(), which is
        // searched for on the following lines.
        val raw = String.format(Locale.ENGLISH, context.getString(template), price)
        val span = SpannableString(raw)
        // The character right after the first occurrence of the price digits is drawn as the
        // diamond, so the template must place a character there.
        val idx = raw.indexOf(price.toString()) + price.toString().length
        val diamond = ContextCompat.getDrawable(context, R.drawable.ic_diamond_face)!!.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        span.setSpan(PubTextView.CenteredImageSpan(diamond), idx, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    @JvmStatic
    fun buildResetCountdown(context: Context, second: Long): SpannableString {
        val raw = String.format(context.getString(R.string.reset_countdown), second)
        // The colour runs from the opening parenthesis up to, but not including, the closing one.
        val start = raw.indexOf("(")
        val end = raw.indexOf(")")
        val builder = SpannableStringBuilder(raw)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#752DE8")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannableString(builder)
    }

    fun buildCallText(context: Context, isFree: Boolean, second: Long): SpannableString {
        val prefix = if (isFree) context.getString(R.string.random_video_free)
        else context.getString(R.string.random_video_unfree)
        val coinTxt = String.format(context.getString(R.string.random_video_coin), second)
        val finalStr = prefix + coinTxt
        val builder = SpannableStringBuilder(finalStr)
        // 只给数字部分设置加粗斜体字体（API 28 及以上）
        val numIdx = finalStr.indexOf(second.toString())
        val numEnd = numIdx + second.toString().length
        // The check numIdx > 0 skips both a missing number (-1) and a match at index 0. For second
        // = 30, the first "30" found in the prefix plus coin text is the one styled.
        if (numIdx > 0) {
            val boldOblique = Typeface.createFromAsset(
                context.assets,
                "fonts/Futura-LT-Condensed-Extra-Bold-Oblique.ttf"
            )
            // The TypefaceSpan(Typeface) constructor exists only from API 28, so on older devices
            // the number keeps the default font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.setSpan(
                    TypefaceSpan(boldOblique),
                    numIdx,
                    numEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return SpannableString(builder)
    }
}
