/*
 * An Android screen where the signed-in user edits their profile: avatar, up to five cover images,
 * name, bio, gender, birthday and country. Taps go through onViewClicked to a picker, dialog or
 * child activity. Each choice is written to the local userInfo copy and sent as a partial
 * UserInfoEdit through UserViewModel.modifyUserInfo, and a matching handler takes the LiveData
 * result. Picked images are uploaded through FileUploadViewModel first, and coverIndex then
 * decides whether the returned URL becomes the avatar or a cover. Successful responses refresh the
 * views and copy the returned profile into UserManager and UserRepo through syncUserInfo.
 */
package com.lorbevia.mango.ui.me.info.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Auditing;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.Gender;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserDetail;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.UserInfoEdit;
import com.lorbevia.mango.data.model.UserPrivacy;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.UserRepo;
import com.lorbevia.mango.databinding.ActivityUserInfoEditBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.ui.login.activity.SelectCountryActivity;
import com.lorbevia.mango.ui.login.dialog.DatePickerDialog;
import com.lorbevia.mango.ui.me.ActivityRequestCode;
import com.lorbevia.mango.ui.widget.CommListDialog;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ImagePicker;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.TimeUtils;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.vm.FileUploadViewModel;
import com.lorbevia.mango.vm.UserViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserInfoEditActivity extends BaseActivity {

    /**
     * View binding created in initListener; every refresh method reads views through it, so none
     * of them can run before initListener.
     */
    private ActivityUserInfoEditBinding binding;
    private FileUploadViewModel fileUploadViewModel;
    /**
     * The review tooltip while it is open, otherwise null; showTooltip relies on dismissPopup
     * resetting it to tell an open tooltip from a closed one.
     */
    private PopupWindow popupWindow;

    /**
     * Cover URLs in slot order. Edits work on a copy, and the list is only replaced by the
     * server's list after a successful cover change.
     */
    private List<String> covers = new ArrayList<>();
    /**
     * Sticky flags, set once a name or bio edit succeeds. refreshAuditingViews ORs them with the
     * server's auditing state, so a later response without auditing data does not hide the review
     * rows.
     */
    private boolean nicknamePending;
    private boolean bioPending;

    /**
     * Local profile copy taken from the "userInfo" intent extra; fields are changed here before
     * the request is sent, and the profile handler replaces it whole.
     */
    private UserInfo userInfo;
    /**
     * Slot that the next uploaded image goes to: -1 for the avatar, 0 to 4 for a cover. It is set
     * in showCoverOptions and read when the upload result arrives.
     */
    private int coverIndex;
    /**
     * True from the start of an upload until the avatar or cover response arrives or the upload
     * fails; while it is set, handlePhotoAction ignores photo options.
     */
    private boolean uploading;

    private UserViewModel userViewModel;
    private ImagePicker imageUploader;

    private List<String> genderOptions;
    private DatePickerDialog datePickerDialog;
    /**
     * The five cover image views in slot order; slot 0 is the large one, sized differently in
     * initCoverViews.
     */
    private List<AppCompatImageView> coverViews = new ArrayList<>();
    private CommListDialog genderDialog;
    private CommListDialog photoOptionsDialog;
    private List<String> photoOptions;

    private void showDatePicker() {
        // The dialog is created once and reused, so its date listener is only attached once.
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog.newInstance();
            datePickerDialog.setOnDateChangedListener(this::onDateSet);
        }

        // Each part stays 0 when the birthday text does not split and parse as year-month-day; the
        // failure is only logged.
        int year = 0;
        int month = 0;
        int day = 0;
        try {
            // Reads back the yyyy-MM-dd text written by refreshBirthday; for example "1999-07-03"
            // gives 1999, 7 and 3.
            String[] array = binding.birthdayText.getText().toString().trim().split("-");
            year = Integer.parseInt(array[0]);
            month = Integer.parseInt(array[1]);
            day = Integer.parseInt(array[2]);
        } catch (Exception e) {
            Logger.logError("UserInfoEditActivity", e.getMessage());
        }
        // Skips a second show while the dialog is already added, for example on a double tap.
        if (!datePickerDialog.isAdded()) {
            datePickerDialog.setDay(day);
            // The dialog takes zero-based months like Calendar, so 7 becomes 6; an unparsed 0
            // stays 0 instead of going negative.
            datePickerDialog.setMonth(month > 0 ? month - 1 : month);
            datePickerDialog.setYear(year);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            datePickerDialog.show(ft, "datePickerDialog");
        }
    }

    /**
     * Sends the whole cover list with one slot changed. For example, with covers [a, b],
     * coverIndex 1 gives [a, url]; coverIndex 4 is past the end, so it gives [a, b, url], appended
     * rather than placed at slot 4.
     */
    private void updateCover(String cover) {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        List<String> updatedCovers = new ArrayList<>();
        updatedCovers.addAll(covers);
        if (coverIndex < updatedCovers.size()) {
            updatedCovers.set(coverIndex, cover);
        } else {
            updatedCovers.add(cover);
        }
        userInfoEdit.setCovers(updatedCovers);
        userViewModel.modifyUserInfo(userInfoEdit).observe(this, this::handleCoversUpdateResult);
    }

    private void updateGender(Gender gender) {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        // The server gets the enum constant's name string.
        userInfoEdit.setGender(gender.name());
        userViewModel.modifyUserInfo(userInfoEdit).observe(this, this::onGenderUpdated);
    }

    private void updateAvatar(String avatar) {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        userInfoEdit.setAvatar(avatar);
        userViewModel.modifyUserInfo(userInfoEdit).observe(this, this::onAvatarUpdated);
    }

    /**
     * Records whether the edit carries a username or bio before sending, so handleProfileResult
     * knows which fields to mark as under review; country and birthday edits set neither.
     */
    private void submitEdit(UserInfoEdit edit) {
        boolean nickname = edit.getUsername() != null;
        boolean bio = edit.getBio() != null;
        userViewModel.modifyUserInfo(edit).observe(this, result -> onProfileUpdated(nickname, bio, result));
    }

    /**
     * Starts the upload for any picked image, avatar or cover. The loading indicator stays up
     * until handleAvatarResult, handleCoversResult or a failed upload clears it.
     */
    private void uploadAvatar(File file) {
        showLoadingRes(R.string.iOS_3191);
        uploading = true;
        fileUploadViewModel.uploadForActivity(this, file);
    }

    /**
     * Copies only the gender from the response into the local copy, but pushes the whole returned
     * profile to the global store.
     */
    private void handleGenderResult(ApiResult<UserInfo> result) {
        if (result.isSuccess()) {
            UserInfo userInfo = result.getData();
            this.userInfo.getUserBase().setGender(userInfo.getUserBase().getGender());
            refreshGender();
            syncUserInfo(userInfo.getUserBase(), userInfo.getUserDetail(), userInfo.getUserPrivacy());
            ToastUtils.showShort(this, result.getMessage());
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    /**
     * The upload state and loading indicator are cleared before the success check, so both success
     * and failure end the upload.
     */
    private void handleAvatarResult(ApiResult<UserInfo> result) {
        uploading = false;
        dismissLoading();
        
        if (result.isSuccess()) {
            UserInfo userInfo = result.getData();
            String avatarUrl = userInfo.getUserBase().getAvatar();
            this.userInfo.getUserBase().setAvatar(avatarUrl);
            refreshAvatar();
            syncUserInfo(userInfo.getUserBase(), userInfo.getUserDetail(), userInfo.getUserPrivacy());
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    /**
     * On success the covers list becomes the server's list, so later slot edits start from what
     * the server holds; removal results come through here too.
     */
    private void handleCoversResult(ApiResult<UserInfo> result) {
        uploading = false;
        dismissLoading();
        
        if (result.isSuccess()) {
            UserInfo userInfo = result.getData();
            covers = userInfo.getUserDetail().getCovers();
            refreshCovers();
            syncUserInfo(userInfo.getUserBase(), userInfo.getUserDetail(), userInfo.getUserPrivacy());
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    /**
     * Replaces the whole local profile with the response, then marks each field that was in the
     * request as under review, creating an Auditing object if the response had none.
     */
    private void handleProfileResult(ApiResult<UserInfo> result, boolean nickname, boolean bio) {
        if (result.isSuccess()) {
            userInfo = result.getData();
            if (nickname || bio) {
                Auditing auditing = userInfo.getAuditing();
                if (auditing == null) {
                    auditing = new Auditing();
                    userInfo.setAuditing(auditing);
                }
                if (nickname) {
                    nicknamePending = true;
                    auditing.setNickname(true);
                }
                if (bio) {
                    bioPending = true;
                    auditing.setBio(true);
                }
            }
            syncUserInfo(userInfo.getUserBase(), userInfo.getUserDetail(), userInfo.getUserPrivacy());
            refreshAuditingViews();
            ToastUtils.showShort(this, result.getMessage());
        } else {
            ToastUtils.showShort(this, result.getMessage());
        }
    }

    /**
     * Setting the field to null lets showTooltip treat the next tap as a request to open.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Sizes the cover slots from the screen width. With a 1080px width, dpToPx(30) = 90 and
     * dpToPx(54) = 162, slot 0 becomes 990px square and each other slot becomes (1080 - 162) / 4 =
     * 229px square.
     */
    private void initCoverViews() {
        coverViews.add(binding.phoneArrow);
        coverViews.add(binding.emailArrow);
        coverViews.add(binding.levelArrow);
        coverViews.add(binding.birthdayArrow);
        coverViews.add(binding.locationArrow);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.phoneArrow.getLayoutParams();
        layoutParams.width = width - DensityUtils.dpToPx(30);
        layoutParams.height = width - DensityUtils.dpToPx(30);
        binding.phoneArrow.setLayoutParams(layoutParams);

        int size = (width - DensityUtils.dpToPx(54)) / 4;
        // The loop starts at 1 because slot 0 sits in a ConstraintLayout and was sized above; the
        // other four are cast to LinearLayout params.
        for (int i = 1; i < 5; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverViews.get(i).getLayoutParams();
            params.width = size;
            params.height = size;
            coverViews.get(i).setLayoutParams(params);
        }
    }

    private void handleUploadResult(ApiResult result) {
        if (result.isSuccess()) {
            // A successful upload carries the file's URL. coverIndex, captured when the options
            // dialog opened, sends it to the avatar or to a cover slot.
            String url = (String) result.getData();
            if (coverIndex == -1) {
                updateAvatar(url);
            } else {
                updateCover(url);
            }
        } else {
            // Failure clears the upload flag here, because no modify request follows whose handler
            // would clear it.
            uploading = false;
            showLoadingThenDismissRes(R.string.network_error, false);
        }
    }

    private void onPhotoOptionSelected(int index, String item) {
        // The option position is the action: 0 camera, 1 gallery, 2 delete, where delete is only
        // listed for a filled cover slot.
        handlePhotoAction(index, coverIndex);
    }

    private void dismissPhotoOptions(View view) {
        photoOptionsDialog.dismiss();
    }

    private void handleCoverRemoveResult(ApiResult<UserInfo> result) {
        handleCoversResult(result);
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Age is the difference in calendar years, less one while this year's birthday is still
        // to come.
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        // For example, someone born eighteen calendar years ago in a later month than now gets 17
        // and is refused.
        if (month > now.get(Calendar.MONTH)
                || (month == now.get(Calendar.MONTH) && dayOfMonth > now.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // Under 18, the dialog is shown and neither the profile nor the server is changed.
        if (age < 18) {
            showUnderageDialog();
            return;
        }

        // The DatePicker month is zero-based, so month 0 is written as 1; the date is parsed as
        // midnight.
        String time = year + "-" + (month + 1) + "-" + dayOfMonth + " 00:00:00";
        long ts = TimeUtils.parseDateTime(time);
        // The local copy and the text update before the request, so the new birthday shows even if
        // the request then fails.
        userInfo.getUserPrivacy().setBirthday(ts);
        refreshBirthday();
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        userInfoEdit.setBirthday(ts);
        submitEdit(userInfoEdit);
    }

    private void handleCoversUpdateResult(ApiResult<UserInfo> result) {
        handleCoversResult(result);
    }

    private void onGenderUpdated(ApiResult<UserInfo> result) {
        handleGenderResult(result);
    }

    private void onAvatarUpdated(ApiResult<UserInfo> result) {
        handleAvatarResult(result);
    }

    private void onProfileUpdated(boolean nickname, boolean bio, ApiResult<UserInfo> result) {
        handleProfileResult(result, nickname, bio);
    }

    private void handlePhotoAction(int action, final int index) {
        // The dialog is dismissed first, so it closes even when the tap is ignored below.
        photoOptionsDialog.dismiss();
        // 如果正在上传图片，则点击无效
        if (uploading) {
            return;
        }
        if (action == 0) {
            // Camera and gallery results reach the callback set in initView, which starts the
            // upload.
            imageUploader.openCamera(true);
        } else if (action == 1) {
            imageUploader.openGallery(true);
        } else {
            // Any action other than 0 or 1 deletes the cover at the slot captured when the dialog
            // opened.
            removeCover(index);
        }
    }

    private void openBioEditor() {
        Intent intent = new Intent(this, EditNameBioActivity.class);
        // A null bio is sent as empty text; type 1 is sent back by the editor and routes the
        // result to the bio branch in onActivityResult.
        intent.putExtra("content", userInfo.getUserDetail().getBio() == null ? "" : userInfo.getUserDetail().getBio());
        intent.putExtra("type", 1);
        startActivityForResult(intent, ActivityRequestCode.EDIT_NAME_BIO_REQUEST);
    }

    private void openCountryPicker() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        // onActivityResult matches the country result by this request code, 101.
        startActivityForResult(intent, 101);
    }

    private void showGenderPicker() {
        // Once gender is male or female it cannot be changed here; the picker only opens while it
        // holds some other value.
        if (userInfo.getUserBase() != null) {
            String gender = userInfo.getUserBase().getGender();
            if (gender.equals(Gender.male.name()) || gender.equals(Gender.female.name())) {
                return;
            }
        }

        // A new dialog is built each time; positions 0 and 1 follow the Male, FeMale order of
        // genderOptions, and any other position only closes it.
        genderDialog = new CommListDialog(this, new CommListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                if (position == 0) {
                    updateGender(Gender.male);
                } else if (position == 1) {
                    updateGender(Gender.female);
                }
                genderDialog.dismiss();
            }
        });
        genderDialog.showItems(genderOptions);
    }

    private void openNameEditor() {
        Intent intent = new Intent(this, EditNameBioActivity.class);
        intent.putExtra("content", userInfo.getUserBase().getName());
        // Type 0 routes the returned text to the name branch in onActivityResult.
        intent.putExtra("type", 0);
        startActivityForResult(intent, ActivityRequestCode.EDIT_NAME_BIO_REQUEST);
    }

    private void showCoverOptions(int index) {
        // The slot is stored before showing, because the option and upload callbacks read it
        // later.
        coverIndex = index;
        if (photoOptionsDialog == null) {
            photoOptionsDialog = new CommListDialog(this, (pos, item) ->
                    onPhotoOptionSelected(pos, item));
        }
        photoOptions = new ArrayList<>();
        photoOptions.add(getString(R.string.iOS_3190));
        photoOptions.add(getString(R.string.Image_photos));
        // Delete is only offered for a filled cover slot. With two covers, index 1 shows three
        // options, while index 2 or the avatar (-1) shows two.
        if (index != -1 && covers.size() > index) {
            photoOptions.add(getString(R.string.Delete));
        }
        photoOptionsDialog.setCancelListener((v) -> dismissPhotoOptions(v));
        photoOptionsDialog.showItems(photoOptions);
    }

    private void removeCover(int index) {
        UserInfoEdit edit = new UserInfoEdit();
        List<String> updatedCovers = new ArrayList<>();
        updatedCovers.addAll(covers);
        // An index past the end sends nothing, so an empty slot cannot trigger a request.
        if (index < updatedCovers.size()) {
            updatedCovers.remove(index);
            edit.setCovers(updatedCovers);
            userViewModel.modifyUserInfo(edit).observe(this, this::handleCoverRemoveResult);
        }
    }

    private void refreshAuditingViews() {
        // The tooltip is closed first because its row may be hidden below.
        dismissPopup();
        Auditing auditing = userInfo.getAuditing();
        // The flags can only turn on: a response reporting no review keeps an earlier accepted
        // edit's row visible.
        nicknamePending = nicknamePending || (auditing != null && auditing.isNickname());
        bioPending = bioPending || (auditing != null && auditing.isBio());
        
        binding.levelContainer.setVisibility(nicknamePending ? View.VISIBLE : View.GONE);
        binding.nicknameContainer.setVisibility(bioPending ? View.VISIBLE : View.GONE);
        binding.levelRow.setVisibility(nicknamePending ? View.VISIBLE : View.GONE);
        binding.nicknameRow.setVisibility(bioPending ? View.VISIBLE : View.GONE);
    }

    private void refreshAll() {
        // Covers are not refreshed here; initListener calls refreshCovers separately.
        refreshGender();
        refreshAvatar();
        refreshName();
        refreshBio();
        refreshBirthday();
        refreshCountry();
        refreshAuditingViews();
    }

    private void refreshBio() {
        String text = userInfo.getUserDetail() != null && userInfo.getUserDetail().getBio() != null ? 
                userInfo.getUserDetail().getBio() : "";
        binding.signatureText.setText(text);
    }

    private void refreshBirthday() {
        long birthday = userInfo.getUserPrivacy().getBirthday();
        // This yyyy-MM-dd text is what showDatePicker later parses to preset the dialog.
        String dateStr = TimeUtils.formatDate(birthday, "yyyy-MM-dd");
        binding.birthdayText.setText(dateStr);
    }

    private void bindClickListeners() {
        // All rows share one listener; onViewClicked dispatches by view id.
        View.OnClickListener listener = this::onViewClicked;
        binding.avatarImage.setOnClickListener(listener);
        binding.phoneArrow.setOnClickListener(listener);
        binding.emailArrow.setOnClickListener(listener);
        binding.levelArrow.setOnClickListener(listener);
        binding.birthdayArrow.setOnClickListener(listener);
        binding.locationArrow.setOnClickListener(listener);
        binding.avatarRow.setOnClickListener(listener);
        binding.phoneRow.setOnClickListener(listener);
        binding.locationRow.setOnClickListener(listener);
        binding.birthdayRow.setOnClickListener(listener);
        binding.genderRow.setOnClickListener(listener);
        binding.signatureRow.setOnClickListener(listener);
        binding.levelRow.setOnClickListener(listener);
        binding.nicknameRow.setOnClickListener(listener);
    }

    private void refreshCountry() {
        String country = userInfo.getUserBase().getCountry() == null ? "" : userInfo.getUserBase().getCountry();
        binding.locationText.setText(country);
    }

    private void refreshGender() {
        binding.genderText.setText(userInfo.getUserBase().getGender());
    }

    private void refreshAvatar() {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        builder.circleCrop();
        builder.placeholder(R.drawable.default_avatar_bg);
        builder.error(R.drawable.room_mode_bomb_board_bg);

        ImageLoader loader = builder.build();
        loader.load(userInfo.getUserBase().getAvatar(), binding.avatarView);
    }

    private void refreshName() {
        String name = userInfo.getUserBase().getName() == null ? "" : userInfo.getUserBase().getName();
        binding.phoneText.setText(name);
    }

    private void refreshCovers() {
        // Slots past the list's size show a placeholder, and covers beyond the fifth are not
        // shown; slot 0 gets a 12 corner radius, the small slots 8.
        int count = covers.size();
        // 动态显示封面
        for (int i = 0; i < 5; i++) {
            if (count > i) {
                ImageLoader.Builder builder = new ImageLoader.Builder(this);
                builder.centerCrop();
                builder.roundedCorners(i == 0 ? 12 : 8);
                ImageLoader loader = builder.build();
                loader.load(covers.get(i), coverViews.get(i));
            } else {
                coverViews.get(i).setImageResource(R.drawable.app_default_config_url1);
            }
        }
    }

    private void showUnderageDialog() {
        // An information dialog with only an OK button, which closes it; the birthday stays as it
        // was.
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(getString(R.string.user_info_birthday_tip));
        confirmDialog.setShowCancel(false);
        confirmDialog.setOkListener((v) -> {
            confirmDialog.dismissAllowingStateLoss();
        });
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    private void showTooltip(View anchorView, View anchorViewParent) {
        // A tap while the tooltip is open only closes it, so the row toggles it.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
            return;
        }

        AppCompatTextView tooltipText = new AppCompatTextView(this);
        int hPadding = DensityUtils.dpToPx(16);
        int vPadding = DensityUtils.dpToPx(12);
        tooltipText.setGravity(Gravity.CENTER);
        tooltipText.setPadding(hPadding, vPadding, hPadding, vPadding);
        tooltipText.setBackgroundResource(R.drawable.bg_chat_share);
        tooltipText.setText(R.string.Reviewing_Tip);
        tooltipText.setTextColor(Color.WHITE);
        tooltipText.setTextSize(14);

        int anchorWidth = anchorViewParent.getWidth();
        // The popup is as wide as the row's container, and focusable so that touches outside close
        // it.
        popupWindow = new PopupWindow(tooltipText, anchorWidth, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // Measured by hand because its height is needed for the offset before it is shown.
        tooltipText.measure(
                View.MeasureSpec.makeMeasureSpec(anchorWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        int[] anchorLoc = new int[2];
        int[] anchorParentLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        anchorViewParent.getLocationOnScreen(anchorParentLoc);

        // showAsDropDown places the popup under the anchor's left edge, so these offsets move it
        // to the container's left edge and lift it above the anchor. For example, an anchor of
        // 120px, text of 100px and a 12px gap give -232.
        int xOffset = anchorParentLoc[0] - anchorLoc[0];
        // 底部空隙 4dp
        int yOffset = -((anchorView.getHeight() + tooltipText.getMeasuredHeight() + DensityUtils.dpToPx(4)));

        popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
    }

    /**
     * Writes the returned profile into UserManager field by field, then builds a fresh User for
     * UserRepo.update, keeping the current token because the response does not carry one.
     */
    public void syncUserInfo(UserBase userBase, UserDetail userDetail, UserPrivacy userPrivacy){
        UserManager.getInstance().updateName(userBase.getName());
        UserManager.getInstance().updateAvatar(userBase.getAvatar());
        UserManager.getInstance().updateHeadwear(userBase.getHeadwear());
        UserManager.getInstance().updateCountry(userBase.getCountry());
        UserManager.getInstance().updateGender(userBase.getGender());
        UserManager.getInstance().updateLevel(userBase.getLevel());
        UserManager.getInstance().updateLevelIcon(userBase.getLevelIcon());
        UserManager.getInstance().updateVipLevel(userBase.getVipLevel());
        UserManager.getInstance().updateVipLevelIcon(userBase.getVipLevelIcon());
        UserManager.getInstance().updateClanId(userBase.getClanId());
        UserManager.getInstance().updateNameColor(userBase.getNameColor());
        UserManager.getInstance().updateAge(userDetail.getAge());
        UserManager.getInstance().updateBio(userDetail.getBio());
        UserManager.getInstance().updateCovers(userDetail.getCovers());
        UserManager.getInstance().updateBirthday(userPrivacy.getBirthday());
        UserManager.getInstance().updateRegisterTime(userDetail.getRegisterTime());
        UserManager.getInstance().updateFirstCharge(userDetail.isFirstCharge());
        User user = new User();
        user.setToken(UserManager.getInstance().getUser().getToken());
        user.setUid(userBase.getUid());
        user.setShortId(userBase.getShortId());
        user.setName(userBase.getName());
        user.setAvatar(userBase.getAvatar());
        user.setHeadwear(userBase.getHeadwear());
        user.setCountry(userBase.getCountry());
        user.setGender(userBase.getGender());
        user.setLevelIcon(userBase.getLevelIcon());
        user.setLevel(userBase.getLevel());
        user.setVipLevel(userBase.getVipLevel());
        user.setVipLevelIcon(userBase.getVipLevelIcon());
        user.setAge(userDetail.getAge());
        user.setBio(userDetail.getBio());
        user.setCovers(userDetail.getCovers());
        user.setBirthday(userPrivacy.getBirthday());
        user.setClanId(userBase.getClanId());
        // A user without a fans group is stored with group id 0.
        user.setFansGroupId(userBase.getFansGroup()==null? 0L : userBase.getFansGroup().getFansGroupId());
        user.setRegisterTime(userDetail.getRegisterTime());
        user.setFirstCharge(userDetail.isFirstCharge());
        user.setNameColor(userBase.getNameColor());
        UserRepo userRepo = new UserRepo();
        userRepo.update(user);
    }

    @Override
    protected int getLayoutId() {
        // The content view comes from the binding in initListener, not from a layout id.
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Requires the launching intent to carry extras with a "userInfo" entry.
        userInfo = (UserInfo) getIntent().getExtras().get("userInfo");
        if (userInfo != null && userInfo.getUserDetail() != null && userInfo.getUserDetail().getCovers() != null) {
            // covers shares the profile's own list; without covers in the profile it stays an
            // empty list.
            covers = userInfo.getUserDetail().getCovers();
        }

        imageUploader = new ImagePicker(this);
        // Every picked image, avatar or cover, is passed to uploadAvatar; coverIndex decides its
        // use later.
        imageUploader.setCallback(new ImagePicker.PickCallback() {
            @Override
            public void onSuccess(File file) {
                uploadAvatar(file);
            }

            @Override
            public void onError() {
                ToastUtils.showShort(UserInfoEditActivity.this, R.string.permission_tips);
            }
        });

        fileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Observed once for the activity's lifetime; every upload result goes to
        // handleUploadResult.
        fileUploadViewModel.getUploadResult().observe(this, this::handleUploadResult);

        // The order matters: showGenderPicker maps position 0 to male and 1 to female.
        genderOptions = new ArrayList<>();
        genderOptions.add(getString(R.string.Male));
        genderOptions.add(getString(R.string.FeMale));

    }

    @Override
    protected void loadData() {  }

    @Override
    protected void initListener() {
        // The binding must exist before the listeners, sizes and refreshes that follow, all of
        // which read its views.
        binding = ActivityUserInfoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();
        initCoverViews();
        refreshAll();
        refreshCovers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped for every request, including camera and gallery ones, so
        // the image picker only sees OK results.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 101) {
            // 更新国家
            Country country = data.getParcelableExtra("country");
            userInfo.getUserBase().setCountry(country.getFullName());
            refreshCountry();
            // 请求更新资料
            UserInfoEdit edit = new UserInfoEdit();
            edit.setCountry(country.getFullName());
            submitEdit(edit);
        } else if (ActivityRequestCode.EDIT_NAME_BIO_REQUEST == requestCode) {
            //  修改昵称，个签
            int type = data.getIntExtra("type", -1);
            String content = data.getStringExtra("content");
            if (type == 0) {
                userInfo.getUserBase().setName(content);
                refreshName();
                UserInfoEdit edit = new UserInfoEdit();
                edit.setUsername(content);
                submitEdit(edit);
            } else if (type == 1) {
               userInfo.getUserDetail().setBio(content);
                refreshBio();
                UserInfoEdit edit = new UserInfoEdit();
                edit.setBio(content);
                submitEdit(edit);
            }
        } else {
            // Any other request code is treated as a camera or gallery result and handed to the
            // picker.
            imageUploader.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The tooltip is closed before the window goes away, and the picker's cached files are
        // cleared.
        dismissPopup();
        imageUploader.clearCache();
        super.onDestroy();
    }

    /**
     * Maps view ids to actions: -1 opens avatar options and 0 to 4 open cover slots; the review
     * rows toggle tooltips anchored to their containers.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:// 切换头像
                showCoverOptions(-1);
                break;
            case R.id.cover1_arrow:
                showCoverOptions(0);
                break;
            case R.id.cover2_arrow:
                showCoverOptions(1);
                break;
            case R.id.cover3_arrow:
                showCoverOptions(2);
                break;
            case R.id.cover4_arrow:
                showCoverOptions(3);
                break;
            case R.id.cover5_arrow:
                showCoverOptions(4);
                break;
            case R.id.bio_auditing_ll:// 修改昵称
                openNameEditor();
                break;
            case R.id.birthday_ll:
                showGenderPicker();
                break;
            case R.id.signature_row:// 修改个签
                openBioEditor();
                break;
            case R.id.country_ll: // 定位
                openCountryPicker();
                break;
            case R.id.bio_ll: // 设置生日
                showDatePicker();
                break;

            case R.id.level_row:
                showTooltip(binding.levelRow, binding.levelContainer);
                break;
            case R.id.nickname_row1:
                showTooltip(binding.nicknameRow, binding.nicknameContainer);
                break;
            case R.id.close_view: // 关闭页面
                finish();
                break;
        }
    }

    AppCompatImageView photoImg1;
    AppCompatImageView photoImg2;
    AppCompatImageView photoImg3;
    AppCompatImageView photoImg4;
    AppCompatImageView photoImg5;
    AppCompatImageView headImg;
    AppCompatTextView nameTv;
    AppCompatTextView genderTv;
    AppCompatTextView countryTv;
    AppCompatTextView birthdayTv;
    AppCompatTextView bioTv;
}
