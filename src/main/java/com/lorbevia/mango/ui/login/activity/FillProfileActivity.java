/*
 * Collects the registration profile (avatar, gender, birthday, country and invite code) and
 * submits it through LoginViewModel. It opens through createIntent, which carries country and
 * password, or through createThirdPartIntent, whose info supplies the register token and avatar.
 * Results arrive on LiveData observers set up in initView: avatar upload fills avatarUrl, country
 * selection replaces country, and the login result either opens RecommendActivity, shows an error
 * or offers to revoke a pending account cancellation. Picked birthdays are checked against an age
 * limit of 18 before they are stored.
 */
package com.lorbevia.mango.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Cancellation;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.RegisterToken;
import com.lorbevia.mango.data.model.ThirdPartRegisterInfo;
import com.lorbevia.mango.data.repository.InviteRepo;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultDetail;
import com.lorbevia.mango.stat.AnalyticsEvent;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.home.activity.RecommendActivity;
import com.lorbevia.mango.ui.login.dialog.DatePickerDialog;
import com.lorbevia.mango.ui.widget.ChoosePhotoDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.util.ImagePicker;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.FileUploadViewModel;
import com.lorbevia.mango.vm.LoginViewModel;
import com.lorbevia.mango.vm.SelectCountryViewModel;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FillProfileActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    AppCompatImageView mAvatarIv;

    @BindView(R.id.tv_birthday)
    AppCompatTextView mBirthdayTv;
    @BindView(R.id.tv_country)
    AppCompatTextView mCountryTv;
    @BindView(R.id.iv_flag)
    AppCompatImageView mCountryIv;
    @BindView(R.id.rg_gender)
    RadioGroup mGenderRg;
    @BindView(R.id.tv_next)
    AppCompatTextView mNextTv;

    @BindView(R.id.btn_male)
    RadioButton mMaleBtn;
    @BindView(R.id.btn_female)
    RadioButton mFemaleBtn;

    @BindView(R.id.et_invite_code)
    AppCompatEditText mInviteCodeTv;

    /**
     * Starts at 1990-01-01 midnight in initView and is replaced only by a picked date that passes
     * the age check.
     */
    private long birthdayMillis;
    /**
     * Taken from the intent, replaced by the view model's default when null in updateCountry, and
     * later by LiveData selections.
     */
    private Country country;
    private ThirdPartRegisterInfo thirdPartInfo;
    /**
     * Set from third-party info or an upload result; if neither happens it is passed to register
     * unset.
     */
    private String avatarUrl;
    /**
     * Only the createIntent path supplies this, so the third-party path registers with null.
     */
    private String password;

    private ImagePicker photoPicker;
    private FileUploadViewModel fileUploadViewModel;
    private SelectCountryViewModel selectCountryViewModel;
    private LoginViewModel loginViewModel;
    /**
     * Created once on first use and reused, so its listener is attached only once.
     */
    private DatePickerDialog birthdayDialog;

    /**
     * Set in initListener and released in onDestroy.
     */
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return 2131427393;
    }

    /**
     * Runs in loadData, which touches bound views, so it relies on ButterKnife.bind in
     * initListener having run.
     */
    private void updateBirthdayText() {
        String dateText = TimeUtils.formatDate(birthdayMillis, "yyyy-MM-dd");
        mBirthdayTv.setText(dateText);
    }

    private void updateCountry() {
        if (country == null) {
            // Falls back to the view model's default so the flag and name below never read a null
            // country.
            country = selectCountryViewModel.getDefaultCountry();
        }
        mCountryIv.setImageResource(country.getFlag());
        mCountryTv.setText(country.getFullName());
    }

    private void loadThirdPartInfo() {
        if (thirdPartInfo != null) {
            // The token goes into the static RegisterToken.sToken, and the analytics in
            // trackRegisterResult and the next-button handler fire only when it is non-empty.
            RegisterToken.sToken = thirdPartInfo.getRegisterToken();
            avatarUrl = thirdPartInfo.getAvatar();
            showAvatar();
        }
    }

    private Gender getSelectedGender() {
        Gender gender;
        // With no button checked the group returns an id matching neither button, so gender falls
        // back to secret.
        if (R.id.btn_male == mGenderRg.getCheckedRadioButtonId()) {
            gender = Gender.male;
        } else if (R.id.btn_female == mGenderRg.getCheckedRadioButtonId()) {
            gender = Gender.female;
        } else {
            gender = Gender.secret;
        }
        return gender;
    }

    private void trackRegisterResult(boolean success) {
        if (!TextUtils.isEmpty(RegisterToken.sToken)) {
            if (success) {
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_PHONE_SUCCESS);
            } else {
                AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_PHONE_FAIL);
            }
        }
    }

    private void handleAvatarUpload(ApiResult result) {
        if (result.isSuccess()) {
            dismissLoading();
            // The result data is cast to String and used as the avatar URL.
            avatarUrl = (String) result.getData();
            showAvatar();
        } else {
            // On failure avatarUrl keeps its earlier value.
            showLoadingThenDismissRes(R.string.upload_failed, false);
        }
    }

    private void onCountrySelected(Country selected) {
        this.country = selected;
        updateCountry();
    }

    private void handleCancellationResult(ApiResult result) {
        showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());
    }

    private void onCancellationConfirm(Cancellation cancellation, ConfirmDialog dialog, View v) {
        // The revoke request is keyed by the cancellation key, and the dialog closes at once
        // without waiting for the result.
        loginViewModel.revokeCancellation(cancellation.getCancellationKey()).observe(this, this::handleCancellationResult);
        dialog.dismissAllowingStateLoss();
    }

    // 1: registered, 2: failed, 6: account is pending cancellation
    private void handleLoginResult(ResultDetail detail) {
        switch (detail.getCode()) {
            case 1:
                // Code 1 logs af_complete_registration with an empty parameter map and starts
                // RecommendActivity with the check-in data. finish then removes this screen from
                // the back stack.
                Map<String, Object> customerParams = new HashMap<>();
                AnalyticsManager.getInstance().logEvent("af_complete_registration", customerParams, null);
                trackRegisterResult(true);
                dismissLoading();
                Intent intent = RecommendActivity.createIntent(this, detail.getCheckin());
                startActivity(intent);
                finish();
                break;
            case 2:
                trackRegisterResult(false);
                showLoadingThenDismissMessage(detail.getNote(), false);
                break;
            case 6:
                dismissLoading();
                Cancellation cancellation = detail.getCancellation();
                // A code 6 result without cancellation data only clears the loading state.
                if (cancellation != null) {
                    ConfirmDialog dialog = ConfirmDialog.newInstance(false);
                    // The message is formatted from revoke_tips with the cancellation's day count.
                    String warning = String.format(getString(R.string.revoke_tips), cancellation.getDay());
                    dialog.setMessage(warning);
                    dialog.setCancelText(getString(R.string.cancel));
                    dialog.setOkText(getString(R.string.revoke));
                    dialog.setCancelListener(view -> dialog.dismissAllowingStateLoss());
                    dialog.setOkListener(view -> onCancellationConfirm(cancellation, dialog, view));
                    dialog.show(getSupportFragmentManager(), "cancellation_dialog");
                }
                break;
            default:
                dismissLoading();
                break;
        }
    }

    private void onGenderChanged(RadioGroup group, int checkedId) {
        // The checked button shows at full opacity and the other at 0.3; any state other than male
        // checked highlights female.
        if (R.id.btn_male == group.getCheckedRadioButtonId()) {
            mMaleBtn.setAlpha(1F);
            mFemaleBtn.setAlpha(0.3F);
        } else {
            mMaleBtn.setAlpha(0.3F);
            mFemaleBtn.setAlpha(1F);
        }
    }

    private void onTakePhoto(ChoosePhotoDialog dialog, View v) {
        dialog.dismiss();
        photoPicker.openCamera(true);
    }

    private void onPickFromGallery(ChoosePhotoDialog dialog, View v) {
        dialog.dismiss();
        photoPicker.openGallery(true);
    }

    /**
     * DatePicker months are zero-based, hence the +1: month index 2 is written as 3. Age is the
     * difference in calendar years, less one while this year's birthday is still to come. Under 18
     * the earlier birthday stays.
     */
    private void onBirthdaySet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar now = Calendar.getInstance();
        // Example: if the current year minus the picked year is 18 and the picked month index is 5
        // while the current one is 3, age becomes 17 and the warning shows.
        int age = now.get(Calendar.YEAR) - year;
        if (month > now.get(Calendar.MONTH)
                || (month == now.get(Calendar.MONTH) && dayOfMonth > now.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        if (age < 18) {
            showAgeWarning();
        } else {
            month += 1;
            // Parts are joined without zero padding, so month index 0 and day 5 give a string
            // ending in "-1-5 00:00:00".
            String dateTime = year + "-" + month + "-" + dayOfMonth + " 00:00:00";
            birthdayMillis = TimeUtils.parseDateTime(dateTime);
            updateBirthdayText();
        }
    }

    private void showAvatar() {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        // The placeholder shows while loading and the error drawable if the load fails, cropped to
        // a circle.
        builder.placeholder(R.drawable.bg_placeholder_circle);
        builder.error(R.drawable.ic_avatar_default);
        builder.circleCrop();
        ImageLoader imageLoader = builder.build();
        imageLoader.load(avatarUrl, mAvatarIv);
    }

    public static Intent createIntent(Context context, Country country, String password) {
        Intent intent = new Intent(context, FillProfileActivity.class);
        // The keys "country" and "pwd" are the ones initView reads back.
        intent.putExtra("country", country);
        intent.putExtra("pwd", password);
        return intent;
    }

    public static Intent createThirdPartIntent(Context context, ThirdPartRegisterInfo registerInfo) {
        Intent intent = new Intent(context, FillProfileActivity.class);
        intent.putExtra("third_part_register_info", registerInfo);
        return intent;
    }

    private void submitRegister() {
        String inviteCode = "";
        // The invite code is an empty string when the field or its text is null, and it is trimmed
        // otherwise.
        if (mInviteCodeTv != null && mInviteCodeTv.getText() != null) {
            inviteCode = mInviteCodeTv.getText().toString().trim();
        }
        // Loading cannot be cancelled, and the outcome arrives through the getLoginResult
        // observer, not a return value.
        showDefaultLoadingCancelable(false);
        loginViewModel.register(this, this.avatarUrl, getSelectedGender(), birthdayMillis, country, password, inviteCode);
    }

    private void showAgeWarning() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(true);
        dialog.setMessage(getString(R.string.age_limit));
        dialog.setShowCancel(false);
        dialog.setOkListener(view -> dialog.dismissAllowingStateLoss());
        dialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    private void showAvatarDialog() {
        ChoosePhotoDialog dialog = ChoosePhotoDialog.newInstance();
        dialog.setTakePhotoListener(v -> onTakePhoto(dialog, v));
        dialog.setAlbumListener(v -> onPickFromGallery(dialog, v));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show(getSupportFragmentManager(), "choosePhotoDialog");
    }

    private void showBirthdayPicker() {
        if (birthdayDialog == null) {
            birthdayDialog = DatePickerDialog.newInstance();
            birthdayDialog.setOnDateChangedListener((view, year, monthOfYear, dayOfMonth) -> onBirthdaySet(view, year, monthOfYear, dayOfMonth));
        }

        // Reads the shown yyyy-MM-dd text back, so the default "1990-01-01" gives 1990, 1 and 1.
        // If parsing fails the error is logged and all three stay 0.
        int year = 0, month = 0, day = 0;
        try {
            String text = mBirthdayTv.getText().toString().trim();
            String[] split = text.split("-");
            year = Integer.parseInt(split[0]);
            month = Integer.parseInt(split[1]);
            day = Integer.parseInt(split[2]);
        } catch (Exception e) {
            Logger.logError("FillProfileActivity", e.getMessage());
        }

        // The isAdded guard stops the same fragment instance from being shown twice.
        if (!birthdayDialog.isAdded()) {
            birthdayDialog.setDay(day);
            // Converts the month to the picker's zero-based index, while 0 from a failed parse is
            // passed unchanged.
            birthdayDialog.setMonth(month > 0 ? month - 1 : month);
            birthdayDialog.setYear(year);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            birthdayDialog.show(transaction, "datePickerDialog");
        }
    }

    private void uploadAvatar(File file) {
        showLoadingRes(R.string.uploading);
        // The outcome comes back through the getUploadResult observer registered in initView.
        fileUploadViewModel.uploadForActivity(this, file);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        country = intent.getParcelableExtra("country");
        password = intent.getStringExtra("pwd");
        thirdPartInfo = intent.getParcelableExtra("third_part_register_info");

        birthdayMillis = TimeUtils.parseDateTime("1990-01-01 00:00:00");

        photoPicker = new ImagePicker(this);
        // A picked file is uploaded at once, while a failed pick only shows a short toast.
        photoPicker.setCallback(new ImagePicker.PickCallback() {
            @Override
            public void onSuccess(File file) {
                uploadAvatar(file);
            }

            @Override
            public void onError() {
                ToastUtils.showShort(FillProfileActivity.this, R.string.select_photo_fail);
            }
        });

        fileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Each observer uses this activity as its lifecycle owner, so callbacks stop after it is
        // destroyed.
        fileUploadViewModel.getUploadResult().observe(this, this::handleAvatarUpload);

        selectCountryViewModel = new ViewModelProvider(this).get(SelectCountryViewModel.class);
        selectCountryViewModel.getCountryLiveData().observe(this, this::onCountrySelected);

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.getLoginResult().observe(this, this::handleLoginResult);
    }

    @Override
    protected void loadData() {
        updateBirthdayText();
        updateCountry();
        loadThirdPartInfo();
    }

    @Override
    protected void initListener() {
        unbinder = ButterKnife.bind(this);
        mGenderRg.setOnCheckedChangeListener((group, checkedId) -> onGenderChanged(group, checkedId));

        // A stored invite code pre-fills the field, and the user can still edit it.
        String inviteCode = InviteRepo.getInstance().loadInviteCode();
        if (!TextUtils.isEmpty(inviteCode)) {
            mInviteCodeTv.setText(inviteCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sees every result before the resultCode check so it can handle its own
        // requests. Only request 101 with RESULT_OK updates the country, which returns through the
        // LiveData to onCountrySelected.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 101) {
            Country selectedCountry = data.getParcelableExtra("country");
            selectCountryViewModel.setCountry(selectedCountry);
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the superclass teardown runs.
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.iv_avatar, R.id.tv_birthday, R.id.tv_country, R.id.tv_next, R.id.iv_back})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                showAvatarDialog();
                break;
            case R.id.tv_birthday:
                showBirthdayPicker();
                break;
            case R.id.tv_country:
                Intent intent = new Intent(this, SelectCountryActivity.class);
                // Request code 101 is the one onActivityResult matches to take the chosen country.
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_next:
                submitRegister();
                // The event is tracked right after submission, before any result arrives, and only
                // when a register token is set.
                if (!TextUtils.isEmpty(RegisterToken.sToken)) {
                    AnalyticsManager.getInstance().trackEvent(AnalyticsEvent.REGISTER_BY_PHONE);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
