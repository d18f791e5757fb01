/*
 * Login-flow tests start the first screens against the local server that `AppRun` brings up, one
 * fresh host per test. Each test starts an activity and clicks or types into its views.
 * `AppRun.follow` then checks and starts the screen the app launched next, until the expected end
 * screen. Some tests also check the server's log or its last SMS code for a number. SMS codes are
 * read from the server rather than guessed, and the screens are walked in the same order the app
 * starts them.
 */
package com.lorbevia.mango.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.home.activity.RecommendActivity;
import com.lorbevia.mango.ui.login.activity.FillProfileActivity;
import com.lorbevia.mango.ui.login.activity.ForgetPwdActivity;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.ui.login.activity.PhoneNumberActivity;
import com.lorbevia.mango.ui.login.activity.PhonePwdLoginActivity;
import com.lorbevia.mango.ui.login.activity.PhoneSMSLoginActivity;
import com.lorbevia.mango.ui.login.activity.SetPwdActivity;
import com.lorbevia.mango.ui.login.activity.SignUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first screens, from the launcher, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.lorbevia.mango.MangoApplication.class)
public class LoginJobsTest {
    /**
     * Created in `setUp` and stopped in `tearDown`, so each test gets its own server, seed data
     * and set of started activities.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // `stop` idles the looper, closes every activity `AppRun` started, ends the IM client and
        // stops the host.
        run.stop();
    }

    /** With no stored user the splash fetches the configuration and hands over to login. */
    @Test
    public void launchWithoutUserOpensLogin() throws Exception {
        SplashActivity splash = run.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // `follow` fails unless the splash's next started activity is `LoginActivity`. With no
        // stored user, the configuration fetch has to lead there.
        run.follow(splash, LoginActivity.class);
    }

    /**
     * Shared opening for the phone tests. It goes from login to the number screen, enters the
     * number and submits it. The next screen then depends on whether the server knows the number.
     */
    private PhoneNumberActivity phoneScreen(String phone) throws Exception {
        LoginActivity login = run.start(LoginActivity.class, LoginActivity.getStartIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        run.click(login, R.id.linear_layout4);
        PhoneNumberActivity number = run.follow(login, PhoneNumberActivity.class);
        // The country code is filled in after the screen starts, so typing waits for it. The
        // server keys SMS codes as "+1 " plus the number.
        run.until(() -> number.findViewById(R.id.tv_country_code) != null
                && ((android.widget.TextView) number.findViewById(R.id.tv_country_code)).length() > 0);
        run.type(number, R.id.edt_phone_number, phone);
        run.click(number, R.id.tv_action);
        return number;
    }

    /** A new number gets an SMS code, the code and a password sign it up, and the profile registers it. */
    @Test
    public void phoneSignUpRegistersAndOffersHostsToFollow() throws Exception {
        PhoneNumberActivity number = phoneScreen("5557001");
        SignUpActivity signUp = run.follow(number, SignUpActivity.class);
        // The server records the code it sent, so the test can enter the real code for "+1
        // 5557001".
        String code = run.server.lastSmsCode("+1 5557001");
        ((com.lorbevia.mango.ui.widget.VerifyCodeView) signUp.findViewById(R.id.code_view_0b90)).setText(code);
        run.click(signUp, R.id.first_text_view_0b93);
        SetPwdActivity setPwd = run.follow(signUp, SetPwdActivity.class);
        run.type(setPwd, R.id.pwd_edt, "secret77");
        run.click(setPwd, R.id.action_tv);
        FillProfileActivity profile = run.follow(setPwd, FillProfileActivity.class);
        run.click(profile, R.id.btn_female);
        run.click(profile, R.id.tv_next);
        run.follow(profile, RecommendActivity.class);
        // The server log gains a line starting with "registered " that names the number only once
        // the profile step completes.
        assertTrue(run.server.log().stream().anyMatch(l -> l.startsWith("registered ") && l.contains("5557001")));
    }

    /** A wrong SMS code is refused: the screen shows the server's reason and stays. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        PhoneNumberActivity number = phoneScreen("5557002");
        SignUpActivity signUp = run.follow(number, SignUpActivity.class);
        // Picks a code that cannot match the one sent. If the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        String wrong = "000000".equals(run.server.lastSmsCode("+1 5557002")) ? "111111" : "000000";
        ((com.lorbevia.mango.ui.widget.VerifyCodeView) signUp.findViewById(R.id.code_view_0b90)).setText(wrong);
        run.click(signUp, R.id.first_text_view_0b93);
        run.until(() -> AppRun.dialogShows("wrong SMS code"));
        // The refusal shows a dialog, and no further activity is started from the sign-up screen.
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    /** A registered number goes to password login, and the password signs the user in. */
    @Test
    public void passwordLoginOpensMain() throws Exception {
        PhoneNumberActivity number = phoneScreen("5550001");
        PhonePwdLoginActivity pwd = run.follow(number, PhonePwdLoginActivity.class);
        run.type(pwd, R.id.edt_pwd, "alice123");
        run.click(pwd, R.id.tv_login);
        // Uses `next` instead of `follow`, so `MainActivity` is only checked by class and never
        // started.
        Intent main = run.next(pwd);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** A registered number can sign in by the SMS code the server sends instead of its password. */
    @Test
    public void smsCodeLoginOpensMain() throws Exception {
        PhoneNumberActivity number = phoneScreen("5550001");
        PhonePwdLoginActivity pwd = run.follow(number, PhonePwdLoginActivity.class);
        run.click(pwd, R.id.tv_login_by_verify_code);
        PhoneSMSLoginActivity sms = run.follow(pwd, PhoneSMSLoginActivity.class);
        // Advances the paused looper clock by 300 ms, running tasks posted with delays up to that.
        // The test then waits for the server to record a code for the number.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        run.until(() -> run.server.lastSmsCode("+1 5550001") != null);
        ((com.lorbevia.mango.ui.widget.VerifyCodeView) sms.findViewById(R.id.code_view)).setText(run.server.lastSmsCode("+1 5550001"));
        run.click(sms, R.id.first_text_view);
        assertEquals(MainActivity.class.getName(), run.next(sms).getComponent().getClassName());
    }

    /** On the Huawei build, once the terms are ticked, the HMS button opens Huawei's sign-in, and a new account is registered and offered hosts to follow. */
    @Test
    public void hmsButtonSignsInThroughHuaweiAccount() throws Exception {
        // The package's mutable `ApplicationInfo` is fetched so its metadata can be changed before
        // the splash screen reads it.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = info.metaData == null ? new android.os.Bundle() : new android.os.Bundle(info.metaData); // not the parsed manifest's, which later tests share
        // `MAIN_CHANNEL` is set to hw before any screen starts, so the whole run sees this
        // channel.
        info.metaData.putString("MAIN_CHANNEL", "hw");
        LoginActivity login = run.follow(run.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN)), LoginActivity.class);
        run.click(login, R.id.linear_layout5);
        // Ticking `linear_layout5` must make `linear_layout2_` visible before it can be clicked.
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.linear_layout2_).getVisibility());
        run.click(login, R.id.linear_layout2_);
        Intent signIn = run.next(login);
        assertEquals(com.huawei.hms.support.account.service.AccountAuthService.ACTION_SIGN_IN, signIn.getAction());
        // Hands login a `RESULT_OK` reply to the sign-in intent it launched, carrying `idToken`
        // hw-7001.
        shadowOf(login).receiveResult(signIn, android.app.Activity.RESULT_OK, new Intent().putExtra("idToken", "hw-7001"));
        run.follow(login, RecommendActivity.class);
        // The server registers the account under an external id that contains the returned token.
        assertTrue(run.server.log().stream().anyMatch(l -> l.startsWith("registered ") && l.contains("ext:huawei:hw-7001")));
    }

    /** Huawei's sign-in still registers the account when the login screen was recreated (rotated) meanwhile. */
    @Test
    public void hmsSignInRegistersAfterLoginScreenIsRecreated() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = info.metaData == null ? new android.os.Bundle() : new android.os.Bundle(info.metaData);
        info.metaData.putString("MAIN_CHANNEL", "hw");
        // The activity is built here instead of through `run.start`, so the test holds the
        // controller that `recreate` needs. `AppRun` does not track it, so it is closed at the
        // end.
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = org.robolectric.Robolectric
                .buildActivity(LoginActivity.class, LoginActivity.getStartIntent(app)).setup();
        run.click(screen.get(), R.id.linear_layout5);
        run.click(screen.get(), R.id.linear_layout2_);
        assertEquals(com.huawei.hms.support.account.service.AccountAuthService.ACTION_SIGN_IN, run.next(screen.get()).getAction());
        // The request code of the sign-in launch is kept. The recreated instance must accept the
        // result under that same code.
        int request = shadowOf(screen.get()).getNextStartedActivityForResult().requestCode;
        // `recreate` destroys the first instance and returns a new one. The result below goes only
        // to this new instance.
        LoginActivity login = screen.recreate().get();
        shadowOf(login).callOnActivityResult(request, android.app.Activity.RESULT_OK, new Intent().putExtra("idToken", "hw-7002"));
        run.follow(login, RecommendActivity.class);
        screen.close();
    }

    /** A forgotten password is reset by an SMS code, and the new password signs the user in. */
    @Test
    public void resetPasswordBySmsCodeThenLogin() throws Exception {
        PhoneNumberActivity number = phoneScreen("5550001");
        PhonePwdLoginActivity pwd = run.follow(number, PhonePwdLoginActivity.class);
        run.click(pwd, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = run.follow(pwd, ForgetPwdActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        run.until(() -> run.server.lastSmsCode("+1 5550001") != null);
        ((com.lorbevia.mango.ui.widget.VerifyCodeView) forget.findViewById(R.id.code_view)).setText(run.server.lastSmsCode("+1 5550001"));
        run.click(forget, R.id.first_text);
        SetPwdActivity setPwd = run.follow(forget, SetPwdActivity.class);
        run.type(setPwd, R.id.pwd_edt, "newpass99");
        run.click(setPwd, R.id.action_tv);
        // After the reset the app returns to password login, where the new password is expected to
        // work.
        PhonePwdLoginActivity again = run.follow(setPwd, PhonePwdLoginActivity.class);
        run.type(again, R.id.edt_pwd, "newpass99");
        run.click(again, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), run.next(again).getComponent().getClassName());
    }

    /** A stored session the server no longer knows sends the user back to login at the next start. */
    @Test
    public void expiredTokenSendsToLogin() throws Exception {
        // Runs the password login first, so a user with a valid token is stored before it is
        // spoiled.
        passwordLoginOpensMain();
        // The token is replaced both in the stored user and in `UserManager`'s in-memory copy, so
        // neither still holds a token the server knows.
        com.lorbevia.mango.data.repository.UserRepo repo = new com.lorbevia.mango.data.repository.UserRepo();
        com.lorbevia.mango.data.model.User user = repo.load();
        user.setToken("expired-token");
        repo.update(user);
        com.lorbevia.mango.data.model.manager.UserManager.getInstance().setUser(user);
        SplashActivity splash = run.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent login = run.next(splash);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // `CLEAR_TASK` is expected on the login intent. `AppRun.next` closes every activity it
        // started when it sees this flag.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
