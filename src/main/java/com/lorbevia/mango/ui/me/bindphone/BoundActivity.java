/*
 * Shows an already bound number as a plus sign, the country code, two spaces and the phone. Both
 * password entries open ChangePwdSmsActivity with the same country and phone. The two values are
 * read in initView, shown in initListener and passed on again in onViewClicked.
 */
package com.lorbevia.mango.ui.me.bindphone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.ui.base.BaseActivity;

public class BoundActivity extends BaseActivity {
    @BindView(R.id.tv_phone_number)
    AppCompatTextView tvPhoneNumber;
    private Unbinder unbinder;
    private Country country;
    private String phone;

    public static Intent createIntent(Context context, Country country, String phone) {
        Intent intent = new Intent(context, BoundActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("country", country);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bound;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            country = intent.getParcelableExtra("country");
            phone = intent.getStringExtra("phone");
            intent.getBooleanExtra("host_certified", false);
        }
    }

    @Override
    protected void initListener() {
        unbinder = ButterKnife.bind(this);
        // Example: code 1 and phone 5550100 display as "+1  5550100". This needs country, which
        // comes from the intent read in initView.
        tvPhoneNumber.setText("+" + country.getCode() + "  " + phone);
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Both password entries start the same SMS check screen. The intent carries country and phone
     * under the keys that ChangePwdSmsActivity reads in its initView.
     */
    @OnClick({R.id.iv_back, R.id.tv_login_pwd, R.id.tv_reset_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_pwd:
            case R.id.tv_reset_pwd:
                startActivity(new Intent(this, ChangePwdSmsActivity.class).putExtra("country", country).putExtra("phone", phone));
                break;

            default:
                break;
        }
    }
}
