package com.lorbevia.mango.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.manager.BillingPurchaseManager;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.ui.me.certified.CertCoverActivity;
import com.lorbevia.mango.ui.me.certified.CertTypeActivity;
import com.lorbevia.mango.ui.me.certified.FillCertCodeActivity;
import com.lorbevia.mango.ui.me.info.activity.EditNameBioActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoEditActivity;
import com.lorbevia.mango.ui.me.setting.activity.BlacklistActivity;
import com.lorbevia.mango.ui.me.setting.activity.FeedbackActivity;
import com.lorbevia.mango.ui.me.setting.activity.FeedbackRecordActivity;
import com.lorbevia.mango.ui.me.setting.activity.SettingActivity;
import com.lorbevia.mango.ui.me.store.StoreActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.UserViewModel;
import com.lorbevia.mango.vm.WalletViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** The Me tab's wallet and settings from the app's start, as Dana (10004, 1200 diamonds). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class MeJobsTest {
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private FragmentActivity startAsDana() {
        FragmentActivity start = MangoHost.signIn("+1", "5550004", "dana123");
        return start;
    }

    private static Intent nextStarted(Class<?> activity) {
        Intent[] next = new Intent[1];
        assertTrue(MangoHost.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && activity.getName().equals(next[0].getComponent().getClassName()), 10_000));
        return next[0];
    }

    @Test
    public void walletShowsTheBalance() {
        FragmentActivity start = startAsDana();
        PageRouter.routeUrlFromActivity(start, "mangolive://charge");
        WalletActivity2 wallet = Robolectric.buildActivity(WalletActivity2.class, nextStarted(WalletActivity2.class)).setup().get();
        TextView balance = wallet.findViewById(2131231362);
        assertTrue(MangoHost.idleUntil(() -> "1200".contentEquals(balance.getText()), 10_000));
    }

    @Test
    public void purchaseThatBillingDoesNotConfirmAddsNoDiamonds() throws Exception {
        FragmentActivity start = startAsDana();
        host.server.setPurchaseVerifier(p -> true);
        String[] order = new String[1];
        new ViewModelProvider(start).get(WalletViewModel.class).createChargeOrder("diamond_100", "")
                .observe(start, r -> order[0] = r.isSuccess() ? r.getData().getTransactionId() : null);
        assertTrue(MangoHost.idleUntil(() -> order[0] != null, 10_000));
        Purchase pending = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.lorbevia.mango\",\"productId\":\"diamond_100\","
                + "\"purchaseTime\":1,\"purchaseState\":4,\"purchaseToken\":\"token-1\",\"obfuscatedAccountId\":\"" + order[0] + "\"}", "");
        BillingPurchaseManager.getInstance().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(pending));
        MangoHost.idleUntil(() -> false, 2_000);
        assertEquals(1200, host.server.diamonds(10004));
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensLogin() {
        startAsDana();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.v_setting_logout).performClick();
        MangoHost.idleUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("confirmDialog") != null, 5_000);
        Dialog confirm = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("confirmDialog")).getDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_dialog_confirm_ok).performClick();
        nextStarted(LoginActivity.class);
        assertNull(UserManager.getInstance().getUser());
    }

    /** The dialog fragment under this tag, in the manager or in any fragment's own children. */
    private static DialogFragment shown(FragmentManager fm, String tag) {
        Fragment found = fm.findFragmentByTag(tag);
        if (found instanceof DialogFragment && ((DialogFragment) found).getDialog() != null) return (DialogFragment) found;
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded()) continue;
            DialogFragment inner = shown(f.getChildFragmentManager(), tag);
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void storeCarBoughtWithDiamonds() {
        startAsDana();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, StoreActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View[] buy = new View[1];
        assertTrue(MangoHost.idleUntil(() -> (buy[0] = store.findViewById(R.id.item_action_text)) != null, 10_000));
        buy[0].performClick();
        DialogFragment[] detail = new DialogFragment[1];
        assertTrue(MangoHost.idleUntil(() -> (detail[0] = shown(store.getSupportFragmentManager(), "itemDetailDialog")) != null, 5_000));
        detail[0].getDialog().findViewById(R.id.action_text).performClick();
        DialogFragment[] confirm = new DialogFragment[1];
        assertTrue(MangoHost.idleUntil(() -> (confirm[0] = shown(detail[0].getChildFragmentManager(), "confirmDialog")) != null, 5_000));
        confirm[0].getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // The seed's one car, Scooter, costs 120 diamonds for 7 days.
        assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == 1080, 10_000));
    }

    @Test
    public void vipBoughtWithDiamonds() {
        startAsDana();
        VipOldActivity vip = Robolectric.buildActivity(VipOldActivity.class, VipOldActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView price = vip.findViewById(2131231077);
        // The seed's first VIP offer: 300 diamonds for 30 days.
        assertTrue(MangoHost.idleUntil(() -> "300".contentEquals(price.getText()), 10_000));
        vip.findViewById(2131230818).performClick();
        DialogFragment[] confirm = new DialogFragment[1];
        assertTrue(MangoHost.idleUntil(() -> (confirm[0] = shown(vip.getSupportFragmentManager(), "confirmDialog")) != null, 5_000));
        confirm[0].getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == 900, 10_000));
    }

    /** The profile as the server holds it, fetched through the app's own call. */
    private static UserInfo serverProfile(FragmentActivity start) {
        UserInfo[] info = new UserInfo[1];
        new ViewModelProvider(start).get(UserViewModel.class).getUserInfo(10004)
                .observe(start, r -> info[0] = r.isSuccess() ? r.getData() : null);
        assertTrue(MangoHost.idleUntil(() -> info[0] != null, 10_000));
        return info[0];
    }

    @Test
    public void profileNicknameEditedAndSaved() {
        FragmentActivity start = startAsDana();
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(start, UserInfoEditActivity.class).putExtra("userInfo", serverProfile(start))).setup().get();
        edit.findViewById(R.id.bio_auditing_ll).performClick();
        Intent toEditor = nextStarted(EditNameBioActivity.class);
        EditNameBioActivity editor = Robolectric.buildActivity(EditNameBioActivity.class, toEditor).setup().get();
        ((TextView) editor.findViewById(R.id.content_et)).setText("Dana B");
        editor.findViewById(R.id.done_tv).performClick();
        shadowOf(edit).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(MangoHost.idleUntil(() -> "Dana B".equals(UserManager.getInstance().getUser().getName()), 10_000));
        assertEquals("Dana B", serverProfile(start).getUserBase().getName());
    }

    @Test
    public void blacklistListsTheBlockedUser() {
        FragmentActivity start = startAsDana();
        Boolean[] blocked = new Boolean[1];
        new ViewModelProvider(start).get(RelationViewModel.class).setBlack(true, 10002).observe(start, r -> blocked[0] = r.isSuccess());
        assertTrue(MangoHost.idleUntil(() -> blocked[0] != null, 10_000));
        assertTrue(blocked[0]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.v_setting_blacklist).performClick();
        BlacklistActivity list = Robolectric.buildActivity(BlacklistActivity.class, nextStarted(BlacklistActivity.class)).setup().get();
        TextView[] name = new TextView[1];
        assertTrue(MangoHost.idleUntil(() -> (name[0] = list.findViewById(R.id.user_name_tv)) != null, 10_000));
        assertEquals("Bruno", name[0].getText().toString());
    }

    @Test
    public void feedbackSentShowsInTheRecords() {
        startAsDana();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.v_setting_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(FeedbackActivity.class)).setup().get();
        ((TextView) feedback.findViewById(R.id.content_et)).setText("The gift bar froze");
        feedback.findViewById(R.id.submit_tv).performClick();
        assertTrue(MangoHost.idleUntil(feedback::isFinishing, 10_000));
        FeedbackRecordActivity records = Robolectric.buildActivity(FeedbackRecordActivity.class,
                FeedbackRecordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView[] text = new TextView[1];
        assertTrue(MangoHost.idleUntil(() -> (text[0] = records.findViewById(R.id.feedback_text_tv)) != null, 10_000));
        assertEquals("The gift bar froze", text[0].getText().toString());
    }

    @Test
    public void hostCertificationCodeCheckedByTheServer() {
        startAsDana();
        CertTypeActivity type = Robolectric.buildActivity(CertTypeActivity.class, CertTypeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        type.findViewById(2131233081).performClick();
        type.findViewById(2131230816).performClick();
        FillCertCodeActivity fill = Robolectric.buildActivity(FillCertCodeActivity.class, nextStarted(FillCertCodeActivity.class)).setup().get();
        // The seed's agent code: the server answers that it is real, so the cover step opens.
        ((TextView) fill.findViewById(R.id.code_input)).setText("AG701");
        fill.findViewById(R.id.cert_title_view).performClick();
        nextStarted(CertCoverActivity.class);
        assertEquals("AG701", CertInfoRepo.getInstance().getCode());
    }

    @Test
    public void profilePhotoUploadedAsTheAvatar() throws Exception {
        FragmentActivity start = startAsDana();
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(start, UserInfoEditActivity.class).putExtra("userInfo", serverProfile(start))).setup().get();
        edit.findViewById(R.id.back_img).performClick();
        // The photo options: camera, then the gallery.
        ViewGroup options = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        options.getChildAt(1).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("dana", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(MangoHost.idleUntil(() -> String.valueOf(UserManager.getInstance().getUser().getAvatar()).startsWith(host.server.baseUrl() + "/files/"), 10_000));
        assertEquals(UserManager.getInstance().getUser().getAvatar(), serverProfile(start).getUserBase().getAvatar());
    }
}
