/*
 * Binds each PkGrade to a row showing the user's name with a gender icon, the short id, country,
 * circular avatar, and the PK times, wins and win rate. The rate is computed here as a
 * whole-number percentage. The three counters use a bold font loaded from assets. Taps on the PK
 * button are reported through the adapter's item-child click listener.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.PkGrade;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.Locale;

public class PkAnchorAdapter extends BaseQuickAdapter<PkGrade, BaseViewHolder> {

    public PkAnchorAdapter() {
        super(2131427840);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PkGrade grade) {
        AppCompatTextView name = (AppCompatTextView) helper.getView(R.id.name_tv);
        AppCompatTextView times = (AppCompatTextView) helper.getView(R.id.times_tv);
        AppCompatTextView wins = (AppCompatTextView) helper.getView(R.id.win_tv);
        AppCompatTextView rateTv = (AppCompatTextView) helper.getView(R.id.rate_tv);
        // The owner receives PK button taps through setOnItemChildClickListener, along with this
        // row's position.
        helper.addOnClickListener(R.id.pk_tv);
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/D-DIN-Bold.otf");
        times.setTypeface(tf);
        wins.setTypeface(tf);
        rateTv.setTypeface(tf);
        UserBase userBase = grade.getUser();
        long pkTimes = grade.getTimes();
        long pkWins = grade.getWins();
        // The rate is wins*100/times in integer math, which truncates: 7 wins in 9 gives 700/9 =
        // 77%. Times of zero or less skip the division, which avoids dividing by zero, and show 0
        // times, 0 wins and 0%.
        int rate = 0;
        if (pkTimes <= 0) {
            pkTimes = 0;
            pkWins = 0;
        } else {
            rate = (int) (pkWins * 100 / pkTimes);
        }
        rateTv.setText(rate + "%");
        name.setText(userBase.getName());
        times.setText(String.valueOf(pkTimes));
        wins.setText(String.valueOf(pkWins));
        String gender = userBase.getGender();
        // Gender icons sit at the end of the name. Any value other than the two enum names clears
        // them, so a recycled row does not keep an old icon.
        if (Gender.male.name().equals(gender)) {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131166550, 0);
        } else if (Gender.female.name().equals(gender)) {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131166327, 0);
        } else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The id format string is filled with Locale.ENGLISH so the number's digits do not depend
        // on the device locale.
        helper.setText(R.id.id_tv, String.format(Locale.ENGLISH, mContext.getString(2131756379), userBase.getShortId()));
        helper.setText(R.id.country_tv, userBase.getCountry());
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.circleCrop();
        builder.placeholder(2131165578);
        builder.error(2131166136);
        builder.build().load(userBase.getAvatar(), (ImageView) helper.getView(R.id.header_iv));
    }
}
