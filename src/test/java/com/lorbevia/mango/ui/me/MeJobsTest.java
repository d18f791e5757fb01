/*
 * Drives the app's Me, wallet, settings, profile, store, outfit and certification screens under
 * Robolectric against the local server that MangoHost runs, and checks both what the screens show
 * and what the server then holds. setUp starts a host before each test and tearDown stops it
 * after, so each test signs in against a host started for it. Most tests click a view, then build
 * the next screen from the intent that nextStarted hands back, because Robolectric records started
 * activities but does not launch them. Private helpers supply a sign-in, a charge order, a stubbed
 * Play Store billing service, a recursive dialog-fragment search and an outfit-row lookup, and the
 * tests combine these.
 */
package com.lorbevia.mango.ui.me;

import static com.lorbevia.mango.ui.AppRun.nextStarted;
import static com.lorbevia.mango.ui.AppRun.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.manager.BillingPurchaseManager;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.CertInfoRepo;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.ui.login.activity.PhoneNumberActivity;
import com.lorbevia.mango.ui.login.activity.PhonePwdLoginActivity;
import com.lorbevia.mango.data.repository.LanguageRepo;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.me.account.activity.LiveTimeRevenueActivity;
import com.lorbevia.mango.ui.me.account.fragment.LiveTimeFragment;
import com.lorbevia.mango.ui.me.account.fragment.RevenueTagFragment;
import com.lorbevia.mango.ui.SplashActivity;
import com.lorbevia.mango.ui.home.activity.GameCenterActivity2;
import com.lorbevia.mango.ui.home.activity.SearchActivity;
import com.lorbevia.mango.ui.me.bindphone.BindPhoneActivity;
import com.lorbevia.mango.ui.me.bindphone.BindPhoneSetPwdActivity;
import com.lorbevia.mango.ui.me.bindphone.BindPhoneSuccessActivity;
import com.lorbevia.mango.ui.me.bindphone.BoundActivity;
import com.lorbevia.mango.ui.me.bindphone.ChangePwdSmsActivity;
import com.lorbevia.mango.ui.me.certified.CertCameraActivity;
import com.lorbevia.mango.ui.me.certified.CertCoverActivity;
import com.lorbevia.mango.ui.me.certified.CertCoverSelectActivity;
import com.lorbevia.mango.ui.me.certified.CertPhotoActivity;
import com.lorbevia.mango.ui.me.certified.CertResultActivity;
import com.lorbevia.mango.ui.me.certified.CertTypeActivity;
import com.lorbevia.mango.ui.me.certified.FillCertCodeActivity;
import com.lorbevia.mango.ui.me.info.activity.ContactActivity;
import com.lorbevia.mango.ui.me.info.activity.ContributionActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.info.activity.EditNameBioActivity;
import com.lorbevia.mango.ui.me.outfit.MyOutfitActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoEditActivity;
import com.lorbevia.mango.ui.me.setting.activity.AboutActivity;
import com.lorbevia.mango.ui.me.setting.activity.BlacklistActivity;
import com.lorbevia.mango.ui.me.setting.activity.FeedbackActivity;
import com.lorbevia.mango.ui.me.setting.activity.FeedbackRecordActivity;
import com.lorbevia.mango.ui.me.setting.activity.LanguageActivity;
import com.lorbevia.mango.ui.me.setting.activity.SettingActivity;
import com.lorbevia.mango.ui.me.store.StoreActivity;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.vip.VipOldActivity;
import com.lorbevia.mango.ui.me.wallet.activity.ChargeRecordActivity;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.vm.RelationViewModel;
import com.lorbevia.mango.vm.ShopViewModel;
import com.lorbevia.mango.vm.UserViewModel;
import com.lorbevia.mango.vm.WalletViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.file.Files;
import java.util.Collections;

/** The Me tab's wallet and settings from the app's start, as Dana (10004, 1200 diamonds). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class MeJobsTest {
    /**
     * The host for the current test. Its server field is the backend that assertions read:
     * diamonds, relations, SMS codes and the log. Its as(uid, path, json) calls act for a user
     * directly, without going through the app.
     */
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so the seeded accounts, such as 10004 with 1200 diamonds, are
        // what each test's arithmetic starts from.
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods after a failing test as well, so the host is stopped whatever
        // the test's outcome.
        host.stop();
    }

    private FragmentActivity startAsDana() {
        // Signs in seed user 10004 with country code, number and password. Tests use the returned
        // activity as a LifecycleOwner and ViewModelStoreOwner, or as the context for routing.
        return MangoHost.signIn("+1", "5550004", "dana123");
    }

    @Test
    public void walletShowsTheBalance() {
        FragmentActivity start = startAsDana();
        // Routing the charge URL only records a started intent. The wallet is then built from that
        // intent, so it gets exactly the extras the router put on it.
        PageRouter.routeUrlFromActivity(start, "mangolive://charge");
        WalletActivity2 wallet = Robolectric.buildActivity(WalletActivity2.class, nextStarted(WalletActivity2.class)).setup().get();
        // The balance label is found by its raw numeric id. Its text arrives from the server after
        // setup, so the next line waits until it reads the seeded 1200.
        TextView balance = wallet.findViewById(2131231362);
        assertTrue(MangoHost.idleUntil(() -> "1200".contentEquals(balance.getText()), 10_000));
    }

    /** Home as Dana reaches it from the launcher, signing in with her phone and password (the server's check-in offer with it). */
    private MainActivity homeAsDana() {
        // Starts from the launcher action so the splash decides the route. With no session, the
        // next line expects it to have started LoginActivity.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        login.findViewById(R.id.linear_layout4).performClick(); // by phone
        PhoneNumberActivity number = Robolectric.buildActivity(PhoneNumberActivity.class, nextStarted(PhoneNumberActivity.class)).setup().get();
        // The country code label fills in asynchronously. The typed number is sent together with
        // it, so a non-empty label is the cue to go on.
        assertTrue(MangoHost.idleUntil(() -> ((TextView) number.findViewById(R.id.tv_country_code)).length() > 0, 10_000));
        ((TextView) number.findViewById(R.id.edt_phone_number)).setText("5550004");
        number.findViewById(R.id.tv_action).performClick();
        PhonePwdLoginActivity pwd = Robolectric.buildActivity(PhonePwdLoginActivity.class, nextStarted(PhonePwdLoginActivity.class)).setup().get();
        ((TextView) pwd.findViewById(R.id.edt_pwd)).setText("dana123");
        pwd.findViewById(R.id.tv_login).performClick();
        // The home views load after setup. Waiting for image_view2_0513, the view later tests
        // click to reach search, keeps callers from clicking before it exists.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        assertTrue(MangoHost.idleUntil(() -> main.findViewById(R.id.image_view2_0513) != null, 10_000));
        return main;
    }

    @Test
    public void homeCheckinAndSearchButtonsOpenTheirPages() {
        MainActivity main = homeAsDana();
        View checkin = main.findViewById(R.id.image_view_0511);
        // The check-in entry must be visible for this account before its click opens a
        // WebViewActivity.
        assertEquals(View.VISIBLE, checkin.getVisibility());
        checkin.performClick();
        // startsWith allows query parameters after the check-in page path in the url extra.
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url").startsWith(host.server.baseUrl() + "/activity/checkin/index.html"));
        main.findViewById(R.id.image_view2_0513).performClick();
        nextStarted(SearchActivity.class);
    }

    @Test
    public void searchResultFollowedAndItsAvatarOpensTheProfile() {
        homeAsDana().findViewById(R.id.image_view2_0513).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted(SearchActivity.class)).setup().get();
        ((TextView) search.findViewById(R.id.home_search_keyword)).setText("Erin");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the search waits for the typing to pause
        RecyclerView list = search.findViewById(R.id.home_search_result_list);
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the found view back to the test body. The same pattern recurs throughout this
        // class.
        TextView[] follow = new TextView[1];
        assertTrue(MangoHost.idleUntil(() -> (follow[0] = list.findViewById(R.id.followView)) != null, 10_000));
        follow[0].performClick();
        // The label only switches to live_followed after the server answers, so this wait also
        // shows the follow request returned.
        assertTrue(MangoHost.idleUntil(() -> search.getString(R.string.live_followed).contentEquals(((TextView) list.findViewById(R.id.followView)).getText()), 10_000));
        // Asks the server directly, acting as 10004, for user 10005's record. The JSON must carry
        // follow true, so the change reached the backend and not just the row.
        assertTrue(host.server.as(10004, "/user/get", "{\"tid\": 10005}").contains("\"follow\":true"));
        list.findViewById(R.id.user_icon).performClick();
        // getLongExtra returns the default 0 when the uid extra is missing or stored as another
        // type, so a mismatch fails here rather than passing silently.
        assertEquals(10005, nextStarted(UserInfoActivity.class).getLongExtra("uid", 0));
    }

    /** Dana signs in and asks the server for a charge order of 100 diamonds (the server verifies purchases); its transaction id. */
    private String chargeOrderAsDana() {
        FragmentActivity start = startAsDana();
        // The server accepts every purchase, so charge tests turn on how the app handles billing
        // states rather than on verification.
        host.server.setPurchaseVerifier(p -> true);
        String[] order = new String[1];
        // createChargeOrder returns LiveData observed with the activity as owner. A failed result
        // writes null, so the wait below times out and the assertion fails instead of returning
        // null.
        new ViewModelProvider(start).get(WalletViewModel.class).createChargeOrder("diamond_100", "")
                .observe(start, r -> order[0] = r.isSuccess() ? r.getData().getTransactionId() : null);
        assertTrue(MangoHost.idleUntil(() -> order[0] != null, 10_000));
        return order[0];
    }

    @Test
    public void purchaseThatBillingDoesNotConfirmAddsNoDiamonds() throws Exception {
        String order = chargeOrderAsDana();
        // purchaseState 4 is what the Play billing library reports as PENDING. This purchase
        // carries the order id as its account id, and the second constructor argument is an empty
        // signature.
        Purchase pending = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.lorbevia.mango\",\"productId\":\"diamond_100\","
                + "\"purchaseTime\":1,\"purchaseState\":4,\"purchaseToken\":\"token-1\",\"obfuscatedAccountId\":\"" + order + "\"}", "");
        // Hands the purchase to the manager's onPurchasesUpdated with an OK response code and a
        // one-element list, as a finished purchase flow would.
        BillingPurchaseManager.getInstance().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(pending));
        // The condition never holds, so the host runs for the full 2000 ms and any credit has time
        // to land. The boolean result is not needed.
        MangoHost.idleUntil(() -> false, 2_000);
        // Still 1200 means none of the 100 diamonds were added for the pending purchase.
        assertEquals(1200, host.server.diamonds(10004));
    }

    /** Play Store's billing service as the test leaves it on a Google Play build: these purchases owned; the tokens it is asked to consume. */
    private static java.util.List<String> playStoreOwning(String... purchases) throws Exception {
        // The billing library looks up and binds the store's service, so the package manager is
        // given a service entry for the store component with an intent filter for the bind action.
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.ComponentName store = new android.content.ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new android.content.IntentFilter(bind.getAction()));
        // Copy-on-write because the proxy adds tokens on whatever thread the billing library calls
        // it from, while the test reads the list from its own thread.
        java.util.List<String> consumed = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A plain Binder with the proxy attached as its local interface. A queryLocalInterface
        // with the matching descriptor gets the proxy back without any parcelling.
        android.os.Binder binder = new android.os.Binder();
        Class<?> service = Class.forName("com.google.android.gms.internal.play_billing.zzam"); // the library's IInAppBillingService
        // One handler answers every interface method. asBinder gives the binder, int-returning
        // calls report 0, and every other call gets a Bundle listing all the given purchases as
        // owned.
        Object answers = java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (self, m, a) -> {
            if (m.getName().equals("asBinder")) return binder;
            // For these two methods the third argument is recorded as the consumed token. The call
            // then still returns through the lines below.
            if (m.getName().equals("zza") || m.getName().equals("zze")) consumed.add((String) a[2]); // consumePurchase(ExtraParams)
            // 0 is the billing response code for OK.
            if (m.getReturnType() == int.class) return 0;
            android.os.Bundle answer = new android.os.Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            // Copied into a fresh ArrayList because putStringArrayList needs an ArrayList, and the
            // varargs array is wrapped by Arrays.asList.
            java.util.ArrayList<String> data = new java.util.ArrayList<>(java.util.Arrays.asList(purchases));
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            // The signature and item lists must match the purchase list in length. Signatures are
            // empty and every item is diamond_100.
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new java.util.ArrayList<>(Collections.nCopies(data.size(), "")));
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new java.util.ArrayList<>(Collections.nCopies(data.size(), "diamond_100")));
            return answer;
        });
        // The proxy is attached under this descriptor, so only lookups with this exact string
        // return it.
        binder.attachInterface((android.os.IInterface) answers, "com.android.vending.billing.IInAppBillingService");
        // Any bindService with the bind intent aimed at the store component is answered with this
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(store), store, binder);
        // Binding to this action fails at once instead of waiting for a service that is not there.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START"); // Play services aren't here, only the store
        // Returned so a test can assert which purchase tokens the app consumed, and in what order.
        return consumed;
    }

    @Test
    public void mainAcksAndConsumesAnUnfinishedPurchaseAtStart() throws Exception {
        String order = chargeOrderAsDana();
        // Paid before the app last stopped, and one still pending; both for Dana (account id "10004" in Base64).
        String purchase = "{\"orderId\":\"GPA.%s\",\"packageName\":\"com.lorbevia.mango\",\"productId\":\"diamond_100\",\"purchaseTime\":1,"
                + "\"purchaseState\":%d,\"purchaseToken\":\"token-%1$s\",\"obfuscatedAccountId\":\"MTAwMDQ=\",\"obfuscatedProfileId\":\"" + order + "\"}";
        // One template gives two purchases. %s takes the name, %d takes the state, and %1$s reuses
        // the name for the token, giving token-paid with state 0 and token-pending with state 4.
        java.util.List<String> consumed = playStoreOwning(String.format(purchase, "paid", 0), String.format(purchase, "pending", 4));
        // A fresh MainActivity with no intent stands for the next app start. The test expects the
        // owned purchases to be checked and settled there.
        Robolectric.buildActivity(MainActivity.class).setup();
        // 100 diamonds, and a tenth on top as the first charge's reward.
        assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == 1310 && !consumed.isEmpty(), 20_000));
        // Runs on a further second after the first consume, so a late consume of the pending token
        // would still show in the list below.
        MangoHost.idleUntil(() -> false, 1_000);
        // Only the purchased token, state 0, may be consumed, and the pending one is left. 1200 +
        // 100 + 10 is the 1310 awaited above.
        assertEquals(Collections.singletonList("token-paid"), consumed);
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensLogin() {
        startAsDana();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.v_setting_logout).performClick();
        // The confirm dialog is shown as a fragment tagged confirmDialog, so the test waits for
        // that tag before reading its Dialog.
        MangoHost.idleUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("confirmDialog") != null, 5_000);
        Dialog confirm = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("confirmDialog")).getDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // Confirming must start LoginActivity and leave UserManager with no user, so both the
        // screen and the session are checked.
        nextStarted(LoginActivity.class);
        assertNull(UserManager.getInstance().getUser());
    }

    /** The dialog fragment under this tag, in the manager or in any fragment's own children. */
    private static DialogFragment shown(FragmentManager fm, String tag) {
        // A direct hit only counts once its Dialog exists, since getDialog stays null until the
        // fragment has created one. Otherwise the search goes on into child managers.
        Fragment found = fm.findFragmentByTag(tag);
        if (found instanceof DialogFragment && ((DialogFragment) found).getDialog() != null) return (DialogFragment) found;
        for (Fragment f : fm.getFragments()) {
            // Fragments that are not added are skipped, because asking an unattached fragment for
            // its child manager throws IllegalStateException.
            if (!f.isAdded()) continue;
            // Depth-first: the first match wins, in the order getFragments lists fragments at each
            // level.
            DialogFragment inner = shown(f.getChildFragmentManager(), tag);
            if (inner != null) return inner;
        }
        // Null means no shown dialog fragment with this tag in the whole tree, which keeps an
        // idleUntil condition false.
        return null;
    }

    @Test
    public void storeCarBoughtWithDiamonds() {
        startAsDana();
        // The store is opened from its own createIntent, with no click or route before it.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, StoreActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View[] buy = new View[1];
        // findViewById returns the first match in the tree, so this waits for the first listed
        // item's action view once the list has loaded.
        assertTrue(MangoHost.idleUntil(() -> (buy[0] = store.findViewById(R.id.item_action_text)) != null, 10_000));
        buy[0].performClick();
        DialogFragment[] detail = new DialogFragment[1];
        // The detail dialog is searched for through child managers too, by the recursive shown.
        assertTrue(MangoHost.idleUntil(() -> (detail[0] = shown(store.getSupportFragmentManager(), "itemDetailDialog")) != null, 5_000));
        detail[0].getDialog().findViewById(R.id.action_text).performClick();
        DialogFragment[] confirm = new DialogFragment[1];
        // The confirm step sits in the detail dialog's own child manager, so the search starts
        // there and not at the activity.
        assertTrue(MangoHost.idleUntil(() -> (confirm[0] = shown(detail[0].getChildFragmentManager(), "confirmDialog")) != null, 5_000));
        // Confirming spends 120 of the 1200 diamonds, leaving the 1080 awaited next.
        confirm[0].getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // The seed's one car, Scooter, costs 120 diamonds for 7 days.
        assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == 1080, 10_000));
    }

    @Test
    public void vipBoughtWithDiamonds() {
        startAsDana();
        VipOldActivity vip = Robolectric.buildActivity(VipOldActivity.class, VipOldActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The price label, found by raw id, fills from the server, so the wait comes before the
        // buy click.
        TextView price = vip.findViewById(2131231077);
        // The seed's first VIP offer: 300 diamonds for 30 days.
        assertTrue(MangoHost.idleUntil(() -> "300".contentEquals(price.getText()), 10_000));
        // Clicking this raw id is expected to show the confirmDialog that the next wait looks for.
        vip.findViewById(2131230818).performClick();
        DialogFragment[] confirm = new DialogFragment[1];
        assertTrue(MangoHost.idleUntil(() -> (confirm[0] = shown(vip.getSupportFragmentManager(), "confirmDialog")) != null, 5_000));
        confirm[0].getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // 1200 - 300 = 900 once the server has recorded the purchase.
        assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == 900, 10_000));
    }

    /** The profile as the server holds it, fetched through the app's own call. */
    private static UserInfo serverProfile(FragmentActivity start) {
        // Reads the profile through UserViewModel.getUserInfo rather than the server's as call.
        // The result is the app's own UserInfo model, which tests read and also pass as an extra.
        UserInfo[] info = new UserInfo[1];
        new ViewModelProvider(start).get(UserViewModel.class).getUserInfo(10004)
                .observe(start, r -> info[0] = r.isSuccess() ? r.getData() : null);
        // A failed result leaves null, so a failing call ends in a timed-out assertion rather than
        // a null return.
        assertTrue(MangoHost.idleUntil(() -> info[0] != null, 10_000));
        return info[0];
    }

    @Test
    public void profileNicknameEditedAndSaved() {
        FragmentActivity start = startAsDana();
        // The edit screen is given the current server profile in its userInfo extra, built into
        // the intent by the test itself.
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(start, UserInfoEditActivity.class).putExtra("userInfo", serverProfile(start))).setup().get();
        // Clicking bio_auditing_ll must start EditNameBioActivity. Its intent is kept so the
        // result can be routed back below.
        edit.findViewById(R.id.bio_auditing_ll).performClick();
        Intent toEditor = nextStarted(EditNameBioActivity.class);
        EditNameBioActivity editor = Robolectric.buildActivity(EditNameBioActivity.class, toEditor).setup().get();
        ((TextView) editor.findViewById(R.id.content_et)).setText("Dana B");
        editor.findViewById(R.id.done_tv).performClick();
        // Robolectric does not carry a result between separately built activities. The editor's
        // result code and intent are handed to the edit screen's onActivityResult by hand, and the
        // save follows from that.
        shadowOf(edit).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The local user changes first. The server read on the next line shows the new name
        // reached the backend.
        assertTrue(MangoHost.idleUntil(() -> "Dana B".equals(UserManager.getInstance().getUser().getName()), 10_000));
        assertEquals("Dana B", serverProfile(start).getUserBase().getName());
    }

    @Test
    public void bioEditedFromTheProfileEditorShowsOnTheProfile() {
        FragmentActivity start = startAsDana();
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(start, UserInfoEditActivity.class).putExtra("userInfo", serverProfile(start))).setup().get();
        // signature_row opens the same editor class as the name row, so the same result hand-off
        // follows.
        edit.findViewById(R.id.signature_row).performClick();
        Intent toEditor = nextStarted(EditNameBioActivity.class);
        EditNameBioActivity editor = Robolectric.buildActivity(EditNameBioActivity.class, toEditor).setup().get();
        ((TextView) editor.findViewById(R.id.content_et)).setText("Samba on Sundays");
        editor.findViewById(R.id.done_tv).performClick();
        shadowOf(edit).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(MangoHost.idleUntil(() -> "Samba on Sundays".equals(UserManager.getInstance().getUser().getBio()), 10_000));
        // The own profile is opened through its deep link with tid 10004.
        PageRouter.routeUrlFromActivity(start, "mangolive://profile?tid=10004");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, nextStarted(UserInfoActivity.class)).setup().get();
        // shows searches the whole decor view for the intro label and the new bio joined by ': '.
        assertTrue(MangoHost.idleUntil(() -> shows(profile.getWindow().getDecorView(), profile.getString(R.string.intro) + ": Samba on Sundays"), 10_000));
    }

    @Test
    public void ownProfileShowsNoFollowOrChat() {
        FragmentActivity start = startAsDana();
        PageRouter.routeUrlFromActivity(start, "mangolive://profile?tid=10004");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, nextStarted(UserInfoActivity.class)).setup().get();
        // With no bio set, the profile shows the default_bio string after the intro label.
        assertTrue(MangoHost.idleUntil(() -> shows(profile.getWindow().getDecorView(), profile.getString(R.string.intro) + ": " + profile.getString(R.string.default_bio)), 10_000));
        // isShown is false if the view or any ancestor is not visible, so both buttons must be
        // hidden on one's own profile.
        assertFalse(profile.findViewById(R.id.btn_follow).isShown());
        assertFalse(profile.findViewById(R.id.btn_chat).isShown());
    }

    @Test
    public void blacklistListsTheBlockedUser() {
        FragmentActivity start = startAsDana();
        Boolean[] blocked = new Boolean[1];
        // Blocks 10002 through the app's RelationViewModel. isSuccess is stored either way, so a
        // failure still ends the wait and then fails the next assertTrue.
        new ViewModelProvider(start).get(RelationViewModel.class).setBlack(true, 10002).observe(start, r -> blocked[0] = r.isSuccess());
        assertTrue(MangoHost.idleUntil(() -> blocked[0] != null, 10_000));
        assertTrue(blocked[0]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.v_setting_blacklist).performClick();
        BlacklistActivity list = Robolectric.buildActivity(BlacklistActivity.class, nextStarted(BlacklistActivity.class)).setup().get();
        TextView[] name = new TextView[1];
        assertTrue(MangoHost.idleUntil(() -> (name[0] = list.findViewById(R.id.user_name_tv)) != null, 10_000));
        // 10002 is the only blocked user, so the first row's name must be the one the server holds
        // for that id.
        assertEquals("Bruno", name[0].getText().toString());
    }

    @Test
    public void twoUsersUnblockedQuicklyLeaveTheThirdListed() throws Exception {
        FragmentActivity start = startAsDana();
        // Three users are blocked straight on the server as 10004, so the list opens with three
        // rows.
        for (long tid : new long[] {10001, 10002, 10003}) {
            host.server.as(10004, "/relation/black", "{\"tid\": " + tid + ", \"onoff\": true}");
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.v_setting_blacklist).performClick();
        BlacklistActivity list = Robolectric.buildActivity(BlacklistActivity.class, nextStarted(BlacklistActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.blacklist_rv);
        // The raw adapter cast gives access to getData and to the child-click listener the rows
        // use.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Both checks are needed: the row count, and a bound holder at position 0 to take the
        // unblock view from.
        assertTrue(MangoHost.idleUntil(() -> adapter.getData().size() == 3 && rows.findViewHolderForAdapterPosition(0) != null, 10_000));
        // A row fills the list, so the second row's unblock is tapped as the adapter passes it on.
        View unblock = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gift_store_view);
        // Calls the adapter's child-click listener with position 1, the second row. The view
        // passed is row 0's, and the position is what names the row.
        View.OnClickListener bruno = v -> adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, 1);
        unblock.performClick(); // Alice
        // Alice's answer is on its way to the screen before Bruno is tapped in his row.
        long until = System.currentTimeMillis() + 10_000;
        while (blackCount() != 2 && System.currentTimeMillis() < until) Thread.sleep(20);
        // Sleeping on the test thread, not idling the main looper, leaves whatever the app has
        // posted there for the first unblock still queued. The second unblock is therefore sent
        // while the first is only part handled.
        Thread.sleep(500);
        // Fires the second unblock while the first unblock's reply is still pending on the main
        // looper.
        bruno.onClick(unblock);
        // The server must count 3 - 2 = 1 blocked user, and the adapter must be down to one row.
        assertTrue(MangoHost.idleUntil(() -> blackCount() == 1 && adapter.getData().size() == 1, 10_000));
        assertTrue(MangoHost.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 10_000));
        // The row left at position 0 must be the third blocked user, so neither removal took the
        // wrong row.
        assertEquals("Chen", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_name_tv)).getText().toString());
    }

    private int blackCount() {
        // Asks the server directly as 10004 for relation counts and reads blackCount from the
        // JSON. It bypasses the app, so it sees server state even while the main looper is not
        // idled.
        return com.google.gson.JsonParser.parseString(host.server.as(10004, "/relation/count", "{}")).getAsJsonObject().get("blackCount").getAsInt();
    }

    @Test
    public void feedbackSentShowsInTheRecords() {
        startAsDana();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.v_setting_feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, nextStarted(FeedbackActivity.class)).setup().get();
        ((TextView) feedback.findViewById(R.id.content_et)).setText("The gift bar froze");
        feedback.findViewById(R.id.submit_tv).performClick();
        // Submitting must finish the feedback screen, and isFinishing turning true marks the send
        // as done.
        assertTrue(MangoHost.idleUntil(feedback::isFinishing, 10_000));
        // The records screen is built fresh from its newIntent, so its list has to load the sent
        // text from the server.
        FeedbackRecordActivity records = Robolectric.buildActivity(FeedbackRecordActivity.class,
                FeedbackRecordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView[] text = new TextView[1];
        assertTrue(MangoHost.idleUntil(() -> (text[0] = records.findViewById(R.id.feedback_text_tv)) != null, 10_000));
        assertEquals("The gift bar froze", text[0].getText().toString());
    }

    @Test
    public void profilePhotoUploadedAsTheAvatar() throws Exception {
        FragmentActivity start = startAsDana();
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(start, UserInfoEditActivity.class).putExtra("userInfo", serverProfile(start))).setup().get();
        // Clicking back_img shows the photo options dialog, which the next lines reach through
        // ShadowDialog.getLatestDialog.
        edit.findViewById(R.id.back_img).performClick();
        // The photo options: camera, then the gallery.
        ViewGroup options = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the dialog's root layout starts a picker for a result, read back from the
        // shadow on the next line.
        options.getChildAt(1).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("dana", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Answers the picker with RESULT_OK and the temp file's file Uri, as a gallery pick would.
        // The app then uploads the file.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // String.valueOf keeps a null avatar from throwing. The wait ends when the avatar URL lies
        // under the server's /files/ path, meaning the upload finished.
        assertTrue(MangoHost.idleUntil(() -> String.valueOf(UserManager.getInstance().getUser().getAvatar()).startsWith(host.server.baseUrl() + "/files/"), 10_000));
        // The server's profile must hold the same avatar URL as the local user.
        assertEquals(UserManager.getInstance().getUser().getAvatar(), serverProfile(start).getUserBase().getAvatar());
    }

    @Test
    public void passwordChangedWithAnSmsCode() {
        startAsDana();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView status = settings.findViewById(R.id.v_setting_phone_binding_status);
        // The status must read as bound first. That is what makes the next tap open BoundActivity
        // and not the bind flow.
        assertTrue(MangoHost.idleUntil(() -> settings.getString(R.string.string_bound).contentEquals(status.getText()), 10_000));
        settings.findViewById(R.id.v_setting_phone_binding).performClick();
        BoundActivity bound = Robolectric.buildActivity(BoundActivity.class, nextStarted(BoundActivity.class)).setup().get();
        bound.findViewById(R.id.tv_reset_pwd).performClick();
        ChangePwdSmsActivity sms = Robolectric.buildActivity(ChangePwdSmsActivity.class, nextStarted(ChangePwdSmsActivity.class)).setup().get();
        sms.findViewById(R.id.tv_send_sms).performClick();
        // The server keeps SMS codes under the country code, a space and the number, so the code
        // is read back from there.
        assertTrue(MangoHost.idleUntil(() -> host.server.lastSmsCode("+1 5550004") != null, 10_000));
        ((TextView) sms.findViewById(R.id.edt_sms_code)).setText(host.server.lastSmsCode("+1 5550004"));
        sms.findViewById(R.id.tv_action).performClick();
        BindPhoneSetPwdActivity setPwd = Robolectric.buildActivity(BindPhoneSetPwdActivity.class, nextStarted(BindPhoneSetPwdActivity.class)).setup().get();
        ((TextView) setPwd.findViewById(R.id.bp_set_pwd_edt_pwd)).setText("dana456");
        setPwd.findViewById(R.id.bp_set_pwd_tv_action).performClick();
        nextStarted(BindPhoneSuccessActivity.class);
        // After UserManager.reset, signing in again with dana456 must return an activity, which
        // proves the new password is in force.
        UserManager.getInstance().reset();
        assertNotNull(MangoHost.signIn("+1", "5550004", "dana456"));
    }

    @Test
    public void languagePickedIsStoredAndTheAppRestartsInIt() {
        startAsDana();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.v_setting_language).performClick();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, nextStarted(LanguageActivity.class)).setup().get();
        RecyclerView list = language.findViewById(R.id.v_language_list);
        // Row 8 is scrolled into place first, since a RecyclerView only has holders for rows it
        // has laid out.
        list.scrollToPosition(8); // Español
        assertTrue(MangoHost.idleUntil(() -> list.findViewHolderForAdapterPosition(8) != null, 5_000));
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        language.findViewById(R.id.v_language_done).performClick();
        // Advances the paused main looper by 1.6 s so tasks the done action posted with a delay
        // have run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1_600));
        // The restart intent for MainActivity must carry FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((nextStarted(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The choice must be stored by LanguageRepo and also applied to the application's resource
        // configuration.
        assertEquals("es", new LanguageRepo(RuntimeEnvironment.getApplication()).getSelectedLanguage().getLanguage());
        assertEquals("es", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Settings' update check finds the server's newer build; updating this store build opens its store page. */
    @Test
    public void updateCheckedFromSettingsOpensTheStorePage() {
        // The server now offers a build one above this build's VERSION_CODE, so the update check
        // sees a newer version.
        host.server.releaseBuild(com.lorbevia.mango.BuildConfig.VERSION_CODE + 1);
        startAsDana();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.v_setting_check_update).performClick();
        DialogFragment[] offer = new DialogFragment[1];
        assertTrue(MangoHost.idleUntil(() -> (offer[0] = shown(settings.getSupportFragmentManager(), "versionDialog")) != null, 10_000));
        // The notice view in settings turns visible along with the offer dialog.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.v_setting_version_notice).getVisibility());
        // Granted up front so the update click goes straight on instead of stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.lorbevia.mango.util.PermissionUtils.getStorageNames()); // the update asks for storage
        // Drains Robolectric's queue of started activities, so the next read returns only what the
        // update click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // the screens that signing in started
        offer[0].getDialog().findViewById(R.id.dialog_version_update_title).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The store intent's data must be the market details URI for this app's own package.
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }

    @Test
    public void accountDeletedFromSettingsLogsOutToLogin() throws Exception {
        startAsDana();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The delete entry must be visible for this account before it is tapped.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_delete_account).getVisibility());
        settings.findViewById(R.id.iv_delete_account).performClick();
        DialogFragment[] page = new DialogFragment[1];
        assertTrue(MangoHost.idleUntil(() -> (page[0] = shown(settings.getSupportFragmentManager(), "delete_account_dialog")) != null, 5_000));
        // The WebView is the first child of the first child of the dialog's content view.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page[0].getDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // The server's page links to its confirm step; followed as the page would, it deletes the account and sends the app to its logout.
        HttpURLConnection confirm = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl().replace("index.html", "confirm")).openConnection();
        // Robolectric's WebView loads nothing, so the test requests the confirm URL itself. With
        // redirects off, the Location header holds the URL the page would navigate to.
        confirm.setInstanceFollowRedirects(false);
        // Passes that URL to the page's own WebViewClient, as a navigation inside the page would.
        // The app must then log out and start LoginActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, confirm.getHeaderField("Location"));
        nextStarted(LoginActivity.class);
        assertNull(UserManager.getInstance().getUser());
        // The server's log line shows the account was deleted on the backend too.
        assertTrue(host.server.log().contains("deleted account 10004"));
    }

    @Test
    public void liveTimeAndRevenueShowTheServersNumbers() {
        // Erin, seeded with one past live session: 5400 s that earned 2600.
        FragmentActivity start = MangoHost.signIn("+1", "5550005", "erin123");
        // Seed user 10005's revenue page, opened through its deep link.
        PageRouter.routeUrlFromActivity(start, "mangolive://liverecord");
        LiveTimeRevenueActivity revenue = Robolectric.buildActivity(LiveTimeRevenueActivity.class, nextStarted(LiveTimeRevenueActivity.class)).setup().get();
        TextView income = revenue.findViewById(R.id.status_text_0b01);
        // contains allows for text formatted around the seeded 2600.
        assertTrue(MangoHost.idleUntil(() -> income.getText().toString().contains("2600"), 10_000));
        // second_radio_button switches to the time figures, which must contain the seeded 5400
        // seconds.
        revenue.findViewById(R.id.second_radio_button).performClick();
        TextView time = revenue.findViewById(R.id.second_text_0ca9);
        assertTrue(MangoHost.idleUntil(() -> time.getText().toString().contains("5400"), 10_000));
    }

    /** After the screen turns, the revenue pages report again: income and time labels fill, the chat tab's income reaches its stream and its time page keeps the camera column. */
    @Test
    public void liveTimeAndRevenueReportAgainWhenTheScreenTurns() {
        FragmentActivity start = MangoHost.signIn("+1", "5550005", "erin123");
        PageRouter.routeUrlFromActivity(start, "mangolive://liverecord");
        ActivityController<LiveTimeRevenueActivity> screen = Robolectric.buildActivity(LiveTimeRevenueActivity.class, nextStarted(LiveTimeRevenueActivity.class)).setup();
        // A ViewModel from ViewModelProvider is retained across recreate, so this is the same
        // UserViewModel the rebuilt activity uses.
        UserViewModel incomes = new ViewModelProvider(screen.get()).get(UserViewModel.class);
        assertTrue(MangoHost.idleUntil(() -> incomes.incomeUpdates.getValue() != null, 10_000));
        // The value before the turn. A different object afterwards shows the income was requested
        // again and not just reused.
        Object before = incomes.incomeUpdates.getValue();
        // recreate destroys and rebuilds the activity as a configuration change does. screen.get
        // then returns the new instance.
        screen.recreate();
        TextView income = screen.get().findViewById(R.id.status_text_0b01);
        assertTrue(MangoHost.idleUntil(() -> income.getText().toString().contains("2600") && incomes.incomeUpdates.getValue() != before, 10_000));
        // Picks the revenue tab fragment whose revenue_type argument is 2, then that tab's
        // LiveTimeFragment child.
        Fragment chat = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RevenueTagFragment && f.requireArguments().getInt("revenue_type") == 2).findFirst().get();
        Fragment chatTime = chat.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof LiveTimeFragment).findFirst().get();
        // The camera time column must still be visible on that tab's time page after the rebuild.
        assertEquals(View.VISIBLE, chatTime.requireView().findViewById(R.id.cam_time_tv).getVisibility());
        screen.get().findViewById(R.id.second_radio_button).performClick();
        TextView time = screen.get().findViewById(R.id.second_text_0ca9);
        assertTrue(MangoHost.idleUntil(() -> time.getText().toString().contains("5400"), 10_000));
    }

    /** With call revenue shown, the video call tab comes back with the call totals when the screen turns. */
    @Test
    public void videoCallRevenueTabKeptWhenTheScreenTurns() {
        MangoHost.signIn("+1", "5550005", "erin123");
        // The stored confs are changed and saved before the screen is built, so it starts with
        // showCallRevenue true.
        AppConfs confs = new AppConfsRepo().getConfs();
        confs.setShowCallRevenue(true);
        new AppConfsRepo().save(confs);
        // createIntent with 1 selects the tab whose total is checked.
        ActivityController<LiveTimeRevenueActivity> screen = Robolectric.buildActivity(LiveTimeRevenueActivity.class,
                LiveTimeRevenueActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        // The expected text is futura_format applied to 2600.
        String total = screen.get().getString(R.string.futura_format, "2600");
        assertTrue(MangoHost.idleUntil(() -> shows(screen.get().getWindow().getDecorView(), total), 10_000));
        screen.recreate();
        // The same total must show again on the rebuilt screen.
        assertTrue(MangoHost.idleUntil(() -> shows(screen.get().getWindow().getDecorView(), total), 10_000));
    }

    @Test
    public void chargeHistoryListsTheCharge() {
        // The order is created but never paid, so the history has one row, still waiting.
        chargeOrderAsDana();
        WalletActivity2 wallet = Robolectric.buildActivity(WalletActivity2.class, WalletActivity2.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // The raw id is the wallet's entry to its charge records.
        wallet.findViewById(2131230941).performClick();
        ChargeRecordActivity records = Robolectric.buildActivity(ChargeRecordActivity.class, nextStarted(ChargeRecordActivity.class)).setup().get();
        TextView[] state = new TextView[1];
        assertTrue(MangoHost.idleUntil(() -> (state[0] = records.findViewById(R.id.tv_state)) != null, 10_000));
        // The row shows the 100-diamond amount, and the waiting state because no purchase
        // completed.
        assertEquals("100", ((TextView) records.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(records.getString(R.string.waiting), state[0].getText().toString());
    }

    @Test
    public void firstChargeRewardShownAtTheNextStart() throws Exception {
        String order = chargeOrderAsDana();
        // The store reports one completed purchase, state 0, for the order just made.
        playStoreOwning("{\"orderId\":\"GPA.1\",\"packageName\":\"com.lorbevia.mango\",\"productId\":\"diamond_100\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\",\"obfuscatedAccountId\":\"MTAwMDQ=\",\"obfuscatedProfileId\":\"" + order + "\"}");
        // The first MainActivity settles it: 1200 + 100 + 10 = 1310.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == 1310, 20_000));
        // A second MainActivity stands for the next start, where the reward dialog is expected.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment[] reward = new DialogFragment[1];
        assertTrue(MangoHost.idleUntil(() -> (reward[0] = shown(next.getSupportFragmentManager(), "firstChargeRewardDialog")) != null, 10_000));
        TextView text = reward[0].getDialog().findViewById(R.id.dialog_first_charge_reward_reward_tv);
        // The text is first_charge_reward_text formatted with 10, the 1310 - 1200 - 100 that was
        // added as reward.
        assertEquals(next.getString(R.string.first_charge_reward_text, 10), text.getText().toString());
    }

    @Test
    public void vipRenewedWithDiamondsMovesTheExpiryOn() {
        FragmentActivity start = startAsDana();
        Boolean[] bought = new Boolean[1];
        // Buys VIP offer 1 through ShopViewModel before the page opens. 300 diamonds leaves 900.
        new ViewModelProvider(start).get(ShopViewModel.class).purchaseVipOld(1).observe(start, r -> bought[0] = r.isSuccess());
        assertTrue(MangoHost.idleUntil(() -> bought[0] != null, 10_000));
        VipOldActivity vip = Robolectric.buildActivity(VipOldActivity.class, VipOldActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView left = vip.findViewById(2131231740);
        // The raw string resource is formatted with the day count, 30 after the first buy.
        assertTrue(MangoHost.idleUntil(() -> vip.getString(2131756421, 30).contentEquals(left.getText()), 10_000));
        // The click on this raw id is expected to show the confirmDialog awaited next.
        vip.findViewById(2131233495).performClick();
        DialogFragment[] confirm = new DialogFragment[1];
        assertTrue(MangoHost.idleUntil(() -> (confirm[0] = shown(vip.getSupportFragmentManager(), "confirmDialog")) != null, 5_000));
        confirm[0].getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // Renewal adds 30 days to the remaining 30, giving 60.
        assertTrue(MangoHost.idleUntil(() -> vip.getString(2131756421, 60).contentEquals(left.getText()), 10_000));
        // A second 300 diamonds: 900 - 300 = 600.
        assertEquals(600, host.server.diamonds(10004));
    }

    /** The first row of a My outfit page (0 cars, 1 headwear, 4 coupons) that has this view, once listed; else null. */
    private static View firstRow(MyOutfitActivity outfit, int page, int view) {
        // FragmentPagerAdapter tags page fragments as android:switcher:<pager id>:<position>. A
        // page is found by that tag once it has been created.
        Fragment f = outfit.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.rtlViewPager + ":" + page);
        // Page 4 keeps its list under a different view id. Null comes back while the fragment or
        // its view is missing, and getChildAt(0) is the first laid-out row.
        View row = f == null || f.getView() == null ? null : ((RecyclerView) f.getView().findViewById(page == 4 ? 2131231366 : 2131233057)).getChildAt(0);
        // A row only counts when it holds the asked-for view, so callers can wait on one
        // particular control.
        return row == null || row.findViewById(view) == null ? null : row;
    }

    @Test
    public void outfitCarPutToUseAndAnExpiredFrameShown() {
        // Erin owns the seed's Scooter, and a Star frame that has run out.
        MangoHost.signIn("+1", "5550005", "erin123");
        MyOutfitActivity outfit = Robolectric.buildActivity(MyOutfitActivity.class, MyOutfitActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View[] car = new View[1];
        // The car's control starts unselected and must turn selected after the click. The row is
        // found again each time because the list may rebind it.
        assertTrue(MangoHost.idleUntil(() -> (car[0] = firstRow(outfit, 0, 2131231526)) != null, 10_000));
        assertTrue(!car[0].findViewById(2131231526).isSelected());
        car[0].findViewById(2131231526).performClick();
        assertTrue(MangoHost.idleUntil(() -> firstRow(outfit, 0, 2131231526).findViewById(2131231526).isSelected(), 10_000));
        ((androidx.viewpager.widget.ViewPager) outfit.findViewById(R.id.rtlViewPager)).setCurrentItem(1);
        View[] frame = new View[1];
        // Page 1's fragment exists only after the pager switched to it, so firstRow returns null
        // until then.
        assertTrue(MangoHost.idleUntil(() -> (frame[0] = firstRow(outfit, 1, 2131234091)) != null, 10_000));
        // The frame that has run out shows the expired string in that view.
        assertEquals(outfit.getString(R.string.expired), ((TextView) frame[0].findViewById(2131234091)).getText().toString());
    }

    @Test
    public void couponTabListsTheCouponWithItsExpiry() {
        // Erin holds the seed's call coupon until 2099-12-31.
        MangoHost.signIn("+1", "5550005", "erin123");
        // createIntentWithType with 4 opens on the coupon page, which firstRow then reads at
        // position 4.
        MyOutfitActivity outfit = Robolectric.buildActivity(MyOutfitActivity.class,
                MyOutfitActivity.createIntentWithType(RuntimeEnvironment.getApplication(), 4)).setup().get();
        View[] coupon = new View[1];
        assertTrue(MangoHost.idleUntil(() -> (coupon[0] = firstRow(outfit, 4, 2131234092)) != null, 10_000));
        assertEquals("Free call minute", ((TextView) coupon[0].findViewById(2131232013)).getText().toString());
        // The expiry date is shown through coupon_period_format.
        assertEquals(outfit.getString(R.string.coupon_period_format, "2099-12-31"), ((TextView) coupon[0].findViewById(2131234092)).getText().toString());
    }

    @Test
    public void myLevelPageOpenedFromMe() {
        startAsDana();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // frameLayout4 switches MainActivity to the page holding level_entry, whose views appear
        // only after the switch.
        main.findViewById(R.id.frameLayout4).performClick();
        assertTrue(MangoHost.idleUntil(() -> main.findViewById(R.id.level_entry) != null, 10_000));
        main.findViewById(R.id.level_entry).performClick();
        // the level page is the H5 one the server serves; MyLevelActivity is started by nothing
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url").startsWith(host.server.baseUrl() + "/modules/level/index.html"));
    }

    @Test
    public void vipOpensWithItsLevelsAndTheGameCentresGameOpens() {
        MainActivity main = homeAsDana();
        // svga_image_view on home is expected to start GameCenterActivity2.
        main.findViewById(R.id.svga_image_view).performClick();
        GameCenterActivity2 games = Robolectric.buildActivity(GameCenterActivity2.class, nextStarted(GameCenterActivity2.class)).setup().get();
        RecyclerView list = games.findViewById(R.id.recycler_view);
        // The first row is clicked as soon as the list has any.
        assertTrue(MangoHost.idleUntil(() -> list.getChildCount() > 0, 10_000));
        list.getChildAt(0).performClick();
        DialogFragment[] page = new DialogFragment[1];
        assertTrue(MangoHost.idleUntil(() -> (page[0] = shown(games.getSupportFragmentManager(), "webViewDialog")) != null, 5_000));
        // The game opens in a dialog fragment whose url argument points at the server's wheel
        // page.
        assertTrue(page[0].requireArguments().getString("url").startsWith(host.server.baseUrl() + "/modules/game/wheel.html"));
        main.findViewById(R.id.frameLayout4).performClick();
        assertTrue(MangoHost.idleUntil(() -> main.findViewById(R.id.vip_rank_bg) != null, 10_000));
        main.findViewById(R.id.vip_rank_bg).performClick();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, nextStarted(VipActivity.class)).setup().get();
        androidx.viewpager.widget.ViewPager levels = vip.findViewById(2131234180);
        // The level pager's adapter must report 5 levels once loaded.
        assertTrue(MangoHost.idleUntil(() -> levels.getAdapter() != null && levels.getAdapter().getCount() == 5, 10_000));
        // Dana isn't VIP: the VIP page shows no remaining days.
        TextView[] days = new TextView[1];
        // Waits for the days label to be filled, so the hidden state checked next is the final
        // one.
        assertTrue(MangoHost.idleUntil(() -> (days[0] = vip.findViewById(R.id.second_bold_text)) != null && days[0].length() > 0, 10_000));
        // The label has text but isShown is false, so this non-VIP sees no remaining days.
        assertFalse(days[0].isShown());
    }

    @Test
    public void followingAndFollowersListedFromMe() {
        startAsDana();
        // Sets up one follow in each direction for 10004 straight on the server, before the Me
        // page opens.
        host.server.as(10004, "/relation/follow", "{\"tid\": 10001, \"onoff\": true}"); // Dana follows Alice
        host.server.as(10005, "/relation/follow", "{\"tid\": 10004, \"onoff\": true}"); // Erin follows Dana
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.frameLayout4).performClick();
        // contact_entry shows only after the tab switch, hence the wait.
        assertTrue(MangoHost.idleUntil(() -> main.findViewById(R.id.contact_entry) != null, 10_000));
        main.findViewById(R.id.contact_entry).performClick();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, nextStarted(ContactActivity.class)).setup().get();
        View root = contact.getWindow().getDecorView();
        assertTrue(MangoHost.idleUntil(() -> shows(root, "Alice"), 10_000));
        // Tab 0's title is follows_string, so page 0 lists those 10004 follows and page 1 the
        // followers.
        assertEquals(contact.getString(R.string.follows_string), ((com.flyco.tablayout.SlidingTabLayout) contact.findViewById(R.id.contact_sl_tab)).getTitleView(0).getText().toString());
        ((androidx.viewpager.widget.ViewPager) contact.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(MangoHost.idleUntil(() -> shows(root, "Erin"), 10_000));
    }

    /** Another user's follows and fans are still that user's after the screen turns. */
    @Test
    public void followingAndFollowersOfAUserKeptWhenTheScreenTurns() {
        startAsDana();
        host.server.as(10005, "/relation/follow", "{\"tid\": 10004, \"onoff\": true}"); // Erin follows Dana
        host.server.as(10001, "/relation/follow", "{\"tid\": 10005, \"onoff\": true}"); // Alice follows Erin
        // The uid extra is a long, 10005L, so the screen lists 10005's relations and not the
        // signed-in user's.
        ActivityController<ContactActivity> screen = Robolectric.buildActivity(ContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("uid", 10005L)).setup();
        // Rebuilt straight after setup. Page 0 must still show 10005's follow of 10004, and page 1
        // its fan 10001.
        screen.recreate();
        View root = screen.get().getWindow().getDecorView();
        assertTrue(MangoHost.idleUntil(() -> shows(root, "Dana"), 10_000));
        ((androidx.viewpager.widget.ViewPager) screen.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(MangoHost.idleUntil(() -> shows(root, "Alice"), 10_000));
    }

    @Test
    public void contributionListOpenedFromAProfile() {
        FragmentActivity start = startAsDana();
        // The server records 10004 sending 10001 three of gift 2, which makes 10004 a contributor.
        host.server.as(10004, "/gift/send", "{\"lid\": 10001, \"gid\": 2, \"count\": 3}"); // Dana gives Alice 3 hearts
        PageRouter.routeUrlFromActivity(start, "mangolive://profile?tid=10001");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, nextStarted(UserInfoActivity.class)).setup().get();
        RecyclerView items = profile.findViewById(R.id.rv_header_items);
        // Header item 2 is clicked only once the list has bound a holder for it.
        assertTrue(MangoHost.idleUntil(() -> items.findViewHolderForAdapterPosition(2) != null, 10_000));
        items.findViewHolderForAdapterPosition(2).itemView.performClick(); // clan, fans club, contribution
        ContributionActivity list = Robolectric.buildActivity(ContributionActivity.class, nextStarted(ContributionActivity.class)).setup().get();
        assertTrue(MangoHost.idleUntil(() -> shows(list.getWindow().getDecorView(), "Dana"), 10_000));
    }

    @Test
    public void giftWallOnAProfileShowsReceivedGiftsByCategory() {
        FragmentActivity start = startAsDana();
        // Two categories are seeded so the pager test can tell its pages apart.
        host.server.as(10004, "/gift/send", "{\"lid\": 10001, \"gid\": 2, \"count\": 3}"); // 3 hearts (popular)
        host.server.as(10004, "/gift/send", "{\"lid\": 10001, \"gid\": 3, \"count\": 1}"); // a sports car (luxury)
        PageRouter.routeUrlFromActivity(start, "mangolive://profile?tid=10001");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, nextStarted(UserInfoActivity.class)).setup().get();
        View root = profile.getWindow().getDecorView();
        // Page 0 shows the count x3 and the heart, and the luxury gift must not appear until page
        // 1.
        assertTrue(MangoHost.idleUntil(() -> shows(root, "x3") && shows(root, "Heart"), 10_000));
        assertTrue(!shows(root, "Sports car"));
        ((androidx.viewpager.widget.ViewPager) profile.findViewById(R.id.gift_wall_pager)).setCurrentItem(1);
        assertTrue(MangoHost.idleUntil(() -> shows(root, "Sports car"), 10_000));
    }

    @Test
    public void aboutOpenedFromSettingsShowsTheAgreement() {
        startAsDana();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings shows the version as "v " followed by BuildConfig.VERSION_NAME.
        assertTrue(shows(settings.getWindow().getDecorView(), "v " + com.lorbevia.mango.BuildConfig.VERSION_NAME));
        settings.findViewById(R.id.v_setting_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(AboutActivity.class)).setup().get();
        about.findViewById(R.id.tv_agreement).performClick();
        // The agreement opens in WebViewActivity at the server's agreement page.
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url").startsWith(host.server.baseUrl() + "/agreement.html"));
    }

    @Test
    public void phoneBoundFromSettingsByAUserWithoutOne() {
        // A new account signed in with a Huawei ID (the Huawei build) has no phone.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric's stored PackageInfo for the app is changed in place, so the app sees
        // MAIN_CHANNEL hw in its metadata from here on.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // A copy of the Bundle, or a new one when there is none, takes the new entry.
        info.metaData = info.metaData == null ? new Bundle() : new Bundle(info.metaData);
        info.metaData.putString("MAIN_CHANNEL", "hw");
        // The splash starts only after the channel is set, so the login screen is built for it.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        login.findViewById(R.id.linear_layout5).performClick();
        login.findViewById(R.id.linear_layout2_).performClick();
        // The two clicks leave a sign-in activity started for a result, which is answered on the
        // next line.
        Intent signIn = shadowOf(login).getNextStartedActivity();
        // Answers that screen with RESULT_OK and an idToken extra. The app then signs in and sets
        // a user, which the wait detects.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("idToken", "hw-7009"));
        assertTrue(MangoHost.idleUntil(() -> UserManager.getInstance().getUser() != null, 10_000));
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        TextView status = settings.get().findViewById(R.id.v_setting_phone_binding_status);
        // The new account has no phone, so the status first reads not bound.
        assertTrue(MangoHost.idleUntil(() -> app.getString(R.string.string_not_bind_yet).contentEquals(status.getText()), 10_000));
        settings.get().findViewById(R.id.v_setting_phone_binding).performClick();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, nextStarted(BindPhoneActivity.class)).setup().get();
        TextView country = bind.findViewById(R.id.bind_phone_tv_country_code);
        assertTrue(MangoHost.idleUntil(() -> country.length() > 0, 10_000));
        ((TextView) bind.findViewById(R.id.bind_phone_edt_phone)).setText("5550099");
        bind.findViewById(R.id.bind_phone_tv_send_sms).performClick();
        // Builds the same country code, space and number key that lastSmsCode uses.
        String phone = country.getText() + " 5550099";
        assertTrue(MangoHost.idleUntil(() -> host.server.lastSmsCode(phone) != null, 10_000));
        ((TextView) bind.findViewById(R.id.bind_phone_edt_sms_code)).setText(host.server.lastSmsCode(phone));
        bind.findViewById(R.id.bind_phone_tv_action).performClick();
        BindPhoneSetPwdActivity setPwd = Robolectric.buildActivity(BindPhoneSetPwdActivity.class, nextStarted(BindPhoneSetPwdActivity.class)).setup().get();
        ((TextView) setPwd.findViewById(R.id.bp_set_pwd_edt_pwd)).setText("hw7009");
        setPwd.findViewById(R.id.bp_set_pwd_tv_action).performClick();
        nextStarted(BindPhoneSuccessActivity.class);
        // Pausing and resuming settings gives it the chance to refresh the status, which must then
        // read bound.
        settings.pause().resume();
        assertTrue(MangoHost.idleUntil(() -> app.getString(R.string.string_bound).contentEquals(status.getText()), 10_000));
    }

    @Test
    public void hostCertificationSubmittedWithACoverAndACameraPhotoShowsItsResult() throws Exception {
        startAsDana();
        CertTypeActivity type = Robolectric.buildActivity(CertTypeActivity.class, CertTypeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Two raw-id clicks pick the certification type and go on to FillCertCodeActivity.
        type.findViewById(2131233081).performClick();
        type.findViewById(2131230816).performClick();
        FillCertCodeActivity fill = Robolectric.buildActivity(FillCertCodeActivity.class, nextStarted(FillCertCodeActivity.class)).setup().get();
        // The seed's agent code: the server answers that it is real, so the cover step opens.
        ((TextView) fill.findViewById(R.id.code_input)).setText("AG701");
        // Clicking cert_title_view submits the code, and the server's answer is what opens the
        // cover step.
        fill.findViewById(R.id.cert_title_view).performClick();
        CertCoverActivity cover = Robolectric.buildActivity(CertCoverActivity.class, nextStarted(CertCoverActivity.class)).setup().get();
        cover.findViewById(2131231367).performClick();
        CertCoverSelectActivity select = Robolectric.buildActivity(CertCoverSelectActivity.class, nextStarted(CertCoverSelectActivity.class)).setup().get();
        select.findViewById(2131230839).performClick(); // the album
        Intent picker = shadowOf(select).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The picked file returns as RESULT_OK with a file Uri. The app uploads it and starts a
        // new CertCoverActivity.
        shadowOf(select).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CertCoverActivity uploaded = Robolectric.buildActivity(CertCoverActivity.class, nextStarted(CertCoverActivity.class)).setup().get();
        // CertInfoRepo holds the uploaded cover's server URL under /files/.
        assertTrue(CertInfoRepo.getInstance().getCover().startsWith(host.server.baseUrl() + "/files/"));
        uploaded.findViewById(2131232966).performClick();
        CertPhotoActivity step = Robolectric.buildActivity(CertPhotoActivity.class, nextStarted(CertPhotoActivity.class)).setup().get();
        // The front camera's photo, kept in the device's MediaStore (its first image row, that file).
        File shot = File.createTempFile("shot", ".png");
        // The stub provider's insert returns this Uri for every insert.
        Uri row = Uri.parse("content://media/external/images/media/1");
        // Writes opened on that Uri land in the shot file, so the saved photo becomes a real file.
        shadowOf(step.getContentResolver()).registerOutputStream(row, new FileOutputStream(shot));
        ContentProvider media = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Uri insert(Uri uri, ContentValues values) { return row; }
            // Every query returns one row holding the shot file's path.
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(columns);
                rows.addRow(new Object[] {shot.getPath()});
                return rows;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        android.content.pm.ProviderInfo authority = new android.content.pm.ProviderInfo();
        authority.authority = "media";
        // attachInfo sets the stub's context and authority before it is registered for media.
        media.attachInfo(step, authority);
        ShadowContentResolver.registerProviderInternal("media", media);
        // Camera and storage permissions are granted before the camera screen starts, so it does
        // not stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(com.lorbevia.mango.util.PermissionUtils.getCameraAndStorageNames());
        step.findViewById(2131233671).performClick();
        CertCameraActivity camera = Robolectric.buildActivity(CertCameraActivity.class, nextStarted(CertCameraActivity.class)).setup().get();
        camera.findViewById(2131233670).performClick(); // the shutter
        assertTrue(MangoHost.idleUntil(() -> camera.findViewById(2131233523).isShown(), 5_000)); // the photo taken
        camera.findViewById(2131231682).performClick(); // this photo: uploaded
        CertPhotoActivity taken = Robolectric.buildActivity(CertPhotoActivity.class, nextStarted(CertPhotoActivity.class)).setup().get();
        // CertInfoRepo must hold the uploaded photo's server URL under /files/.
        assertTrue(CertInfoRepo.getInstance().getPhoto().startsWith(host.server.baseUrl() + "/files/"));
        // The raw-id click submits the certification and starts CertResultActivity.
        taken.findViewById(2131233803).performClick();
        CertResultActivity result = Robolectric.buildActivity(CertResultActivity.class, nextStarted(CertResultActivity.class)).setup().get();
        // The seed's agent code passes at once: the pass panel shows.
        assertTrue(MangoHost.idleUntil(() -> result.findViewById(2131233985) != null && result.findViewById(2131233985).isShown(), 10_000));
        // The server log records the certification of 10004 as ADMIN_SUCCESS.
        assertTrue(host.server.log().contains("certification of 10004: ADMIN_SUCCESS"));
    }
}
