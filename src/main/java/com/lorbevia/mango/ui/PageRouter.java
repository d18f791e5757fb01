/*
 * Turns in-app deep links into screens, dialogs and EventBus posts, and builds H5 page URLs that
 * carry the current user's session and locale. A public entry point such as routeUrlFromActivity
 * or openAgreementUrl passes the raw link to routeUrl, which rewrites the mangolive scheme to
 * http, parses it with OkHttp's HttpUrl and switches on the host name to pick a helper. Live-room
 * helpers first fetch the anchor from the server, then check the shared singletons
 * RoomStateManager and FloatingPartyManager before starting a push, play or MainActivity jump
 * intent. Web-view helpers choose appendRoomParams when a room id is non-zero and
 * appendFullUserParams otherwise, so every H5 page opened here gets the user query parameters.
 */
package com.lorbevia.mango.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.param.AnchorParam;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.param.BindPhoneParam;
import com.lorbevia.mango.data.http.param.RandomLiveParam;
import com.lorbevia.mango.data.http.param.SearchParam;
import com.lorbevia.mango.data.http.service.AnchorCertService;
import com.lorbevia.mango.data.http.service.AnchorService;
import com.lorbevia.mango.data.http.service.LoginService;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.model.CertResult;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.Language;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.LiveActionType;
import com.lorbevia.mango.data.model.LiveRouterFrom;
import com.lorbevia.mango.data.model.StoreAgreement;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.RoomStateManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.LanguageRepo;
import com.lorbevia.mango.http.ApiCallback;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.net.result.ResultCode;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.event.UrlEvent;
import com.lorbevia.mango.event.CountEvent2;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.event.DirtyEvent;
import com.lorbevia.mango.util.AppInfoUtils;
import com.lorbevia.mango.util.ApkInstaller;
import com.lorbevia.mango.util.HttpUtils;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.RegisterBonusTimer;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.family.MyFamilyActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyListActivity;
import com.lorbevia.mango.ui.home.activity.GameCenterActivity2;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.dialog.RechargeDialog;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.ui.me.account.activity.LiveTimeRevenueActivity;
import com.lorbevia.mango.ui.me.bindphone.BindPhoneActivity;
import com.lorbevia.mango.ui.me.bindphone.BoundActivity;
import com.lorbevia.mango.ui.me.certified.CertResultActivity;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.outfit.MyOutfitActivity;
import com.lorbevia.mango.ui.me.setting.activity.FeedbackRecordActivity;
import com.lorbevia.mango.ui.me.store.StoreActivity;
import com.lorbevia.mango.ui.me.vip.VipActivity;
import com.lorbevia.mango.ui.me.wallet.activity.WalletActivity2;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.ui.webview.NavigationWebViewDialog;
import com.lorbevia.mango.ui.webview.TurntableDialog;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.vm.LoginViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.HttpUrl;

/**
 * Has no fields and keeps no state of its own; each call reads the logged-in user, language, app
 * config and room state from their singletons or repositories at that moment, so the output can
 * change between calls.
 */
public class PageRouter {

  // H5 通用拼接方法

  public static String appendUserParams(String url) {
    // Only this builder and appendLocaleParams tolerate a logged-out state; here a null user makes
    // the method return null, so a caller must check the result before loading it. The later
    // builders call getUid on the user directly and so need a user to be logged in.
    User user = UserManager.getInstance().getUser();
    if (user == null) {
      return null;
    }
    long uid = user.getUid();
    String token = user.getToken();
    int versionCode =
        AppInfoUtils.getVersionCode(MangoApplication.getInstance());
    String name = "nickName";
    String avatar = user.getAvatar();

    // The saved app language wins only when its name is non-empty; otherwise lang and country come
    // from Resources.getSystem(), which reflects the device configuration rather than any locale
    // set inside the app.
    Language language =
        new LanguageRepo(MangoApplication.getInstance())
            .getSelectedLanguage();
    String lang;
    String country;
    if (TextUtils.isEmpty(language.getName())) {
      Locale locale = Resources.getSystem().getConfiguration().locale;
      lang = locale.getLanguage();
      country = locale.getCountry();
    } else {
      lang = language.getLanguage();
      country = language.getCountry();
    }
    // index is filled with the same value as uid, so both keys carry the user id.
    long index = uid;
    long shortId = user.getShortId();

    // Picks the separator for the first added key: if a '?' appears after the first character the
    // query already exists and uid is joined with '&', otherwise uid opens the query with '?'. For
    // example, a path ending in "index.html?width=375" gains "&uid=42", while one ending in
    // "index.html" gains "?uid=42".
    url =
        url.indexOf("?") > 0
            ? url.concat("&uid=" + uid)
            : url.concat("?uid=" + uid);
    // Only the first eight characters of the token are sent, so the token must be at least eight
    // characters long; a shorter token makes substring throw StringIndexOutOfBoundsException, and
    // a null token throws NullPointerException. The name value is the fixed text "nickName", not
    // the user's own name.
    String newUrl =
        url.concat("&index=" + index)
            .concat("&shortId=" + shortId)
            .concat("&token=" + token.substring(0, 8))
            .concat("&name=" + name)
            .concat("&avatar=" + avatar)
            .concat("&language=" + lang)
            .concat("&country=" + country)
            .concat("&build=" + versionCode)
            .concat(
                "&imei="
                    + AppInfoUtils.getImei(MangoApplication.getInstance()));

    // The region key is appended only when the app configuration has been loaded and its userOwner
    // is non-empty; in both other cases the URL is returned exactly as built above.
    AppConfs appConfs = new AppConfsRepo().getConfs();
    String resultUrl;
    if (appConfs != null) {
      String userOwner = appConfs.getUserOwner();
      if (!TextUtils.isEmpty(userOwner)) {
        resultUrl =
            newUrl.concat(
                "&region="
                    + userOwner);
      } else {
        resultUrl = newUrl;
      }
    } else {
      resultUrl = newUrl;
    }

    return resultUrl;
  }

  /**
   * Builds the same user query as appendUserParams plus the live id, then a plat* tail. A null
   * user is not handled: the getUid call on the next line would throw.
   */
  public static String appendLiveParams(String url, long liveId) {
    User user = UserManager.getInstance().getUser();
    long uid = user.getUid();
    String token = user.getToken();
    int versionCode =
        AppInfoUtils.getVersionCode(MangoApplication.getInstance());
    String name = "nickName";
    String avatar = user.getAvatar();

    Language language =
        new LanguageRepo(MangoApplication.getInstance())
            .getSelectedLanguage();
    String lang;
    String country;
    if (TextUtils.isEmpty(language.getName())) {
      Locale locale = Resources.getSystem().getConfiguration().locale;
      lang = locale.getLanguage();
      country = locale.getCountry();
    } else {
      lang = language.getLanguage();
      country = language.getCountry();
    }
    long index = uid;
    long shortId = user.getShortId();

    url =
        url.indexOf("?") > 0
            ? url.concat("&uid=" + uid)
            : url.concat("?uid=" + uid);
    // The live id is written twice, under liveId and under lid, both with the same value. For
    // liveId 7 the URL gains "&liveId=7&lid=7".
    String newUrl =
        url.concat("&index=" + index)
            .concat("&token=" + token.substring(0, 8))
            .concat("&name=" + name)
            .concat("&avatar=" + avatar)
            .concat("&language=" + lang)
            .concat("&country=" + country)
            .concat("&build=" + versionCode)
            .concat("&liveId=" + liveId)
            .concat("&lid=" + liveId)
            .concat("&shortId=" + shortId)
            .concat(
                "&imei="
                    + AppInfoUtils.getImei(MangoApplication.getInstance()));

    AppConfs appConfs = new AppConfsRepo().getConfs();
    String resultUrl;
    if (appConfs != null) {
      String userOwner = appConfs.getUserOwner();
      if (!TextUtils.isEmpty(userOwner)) {
        resultUrl =
            newUrl.concat(
                "&region="
                    + userOwner);
      } else {
        resultUrl = newUrl;
      }
    } else {
      resultUrl = newUrl;
    }

    // The plat* keys are appended after the optional region, so they always end the URL;
    // platAuthCode repeats the eight-character token prefix, platUserId repeats uid, and lang
    // repeats the value already sent as language.
    return resultUrl
        .concat("&platAuthCode=" + token.substring(0, 8))
        .concat("&platUserId=" + uid)
        .concat("&lang=" + lang);
  }

  /**
   * Builds the user query for a page shown inside a room. Zero means "absent" for both ids: a zero
   * roomId drops tid and a zero liveId drops lid and roomid, so a caller with only one id can pass
   * 0 for the other.
   */
  public static String appendRoomParams(String url, long roomId, long liveId) {
    User user = UserManager.getInstance().getUser();
    long uid = user.getUid();
    String token = user.getToken();
    int versionCode =
        AppInfoUtils.getVersionCode(MangoApplication.getInstance());
    String name = "nickName";
    String avatar = user.getAvatar();

    Language language =
        new LanguageRepo(MangoApplication.getInstance())
            .getSelectedLanguage();
    String lang;
    String country;
    if (TextUtils.isEmpty(language.getName())) {
      Locale locale = Resources.getSystem().getConfiguration().locale;
      lang = locale.getLanguage();
      country = locale.getCountry();
    } else {
      lang = language.getLanguage();
      country = language.getCountry();
    }
    long index = uid;
    long shortId = user.getShortId();

    url =
        url.indexOf("?") > 0
            ? url.concat("&uid=" + uid)
            : url.concat("?uid=" + uid);
    String newUrl =
        url.concat("&index=" + index)
            .concat("&token=" + token.substring(0, 8))
            .concat("&name=" + name)
            .concat("&avatar=" + avatar)
            .concat("&language=" + lang)
            .concat("&country=" + country)
            .concat("&build=" + versionCode);
    // With roomId 0 no tid key is written at all, rather than tid=0, so the page sees the room as
    // absent.
    if (roomId != 0) {
      newUrl = newUrl.concat("&tid=" + roomId);
    }
    // countdown is the bonus timer's remaining milliseconds read at build time; the number is
    // frozen into the URL and does not update while the page stays open.
    newUrl =
        newUrl
            .concat("&shortId=" + shortId)
            .concat(
                "&countdown="
                    + RegisterBonusTimer.Companion.getInstance()
                        .getRemainingBonusMillis())
            .concat(
                "&imei="
                    + AppInfoUtils.getImei(MangoApplication.getInstance()));

    // A non-zero liveId is sent twice, as lid and as roomid; for liveId 55 the URL gains
    // "&lid=55&roomid=55".
    if (liveId != 0) {
      newUrl = newUrl.concat("&lid=" + liveId).concat("&roomid=" + liveId);
    }

    AppConfs appConfs = new AppConfsRepo().getConfs();
    String resultUrl;
    if (appConfs != null) {
      String userOwner = appConfs.getUserOwner();
      if (!TextUtils.isEmpty(userOwner)) {
        resultUrl =
            newUrl.concat(
                "&region="
                    + userOwner);
      } else {
        resultUrl = newUrl;
      }
    } else {
      resultUrl = newUrl;
    }

    // As in appendLiveParams, region (when present) comes before the closing platAuthCode,
    // platUserId and lang keys.
    return resultUrl
        .concat("&platAuthCode=" + token.substring(0, 8))
        .concat("&platUserId=" + uid)
        .concat("&lang=" + lang);
  }

  /**
   * Produces the same keys as appendRoomParams up to imei, but never adds lid, roomid or region;
   * the plat* tail follows imei directly. A logged-in user with a token of at least eight
   * characters is required.
   */
  public static String appendLiveTokenParams(String url, long roomId) {
    User user = UserManager.getInstance().getUser();
    long uid = user.getUid();
    String token = user.getToken();
    int versionCode =
        AppInfoUtils.getVersionCode(MangoApplication.getInstance());
    String name = "nickName";
    String avatar = user.getAvatar();

    Language language =
        new LanguageRepo(MangoApplication.getInstance())
            .getSelectedLanguage();
    String lang;
    String country;
    if (TextUtils.isEmpty(language.getName())) {
      Locale locale = Resources.getSystem().getConfiguration().locale;
      lang = locale.getLanguage();
      country = locale.getCountry();
    } else {
      lang = language.getLanguage();
      country = language.getCountry();
    }
    long index = uid;
    long shortId = user.getShortId();

    url =
        url.indexOf("?") > 0
            ? url.concat("&uid=" + uid)
            : url.concat("?uid=" + uid);
    String newUrl =
        url.concat("&index=" + index)
            .concat("&token=" + token.substring(0, 8))
            .concat("&name=" + name)
            .concat("&avatar=" + avatar)
            .concat("&language=" + lang)
            .concat("&country=" + country)
            .concat("&build=" + versionCode);
    if (roomId != 0) {
      newUrl = newUrl.concat("&tid=" + roomId);
    }
    newUrl =
        newUrl
            .concat("&shortId=" + shortId)
            .concat(
                "&countdown="
                    + RegisterBonusTimer.Companion.getInstance()
                        .getRemainingBonusMillis())
            .concat(
                "&imei="
                    + AppInfoUtils.getImei(MangoApplication.getInstance()));

    // These three keys close the URL here too, with no region between imei and platAuthCode.
    newUrl =
        newUrl
            .concat("&platAuthCode=" + token.substring(0, 8))
            .concat("&platUserId=" + uid)
            .concat("&lang=" + lang);
    return newUrl;
  }

  /**
   * The variant used when no room id is known: it sends no tid, lid or roomid but still includes
   * shortId, the bonus countdown, imei, the optional region and the plat* tail. showWebViewDialog,
   * showTurntableDialog, showNavigationDialog, openWebView and openTreasureChest call it whenever
   * roomId is 0.
   */
  public static String appendFullUserParams(String url) {
    User user = UserManager.getInstance().getUser();
    long uid = user.getUid();
    String token = user.getToken();
    int versionCode =
        AppInfoUtils.getVersionCode(MangoApplication.getInstance());
    String name = "nickName";
    String avatar = user.getAvatar();

    Language language =
        new LanguageRepo(MangoApplication.getInstance())
            .getSelectedLanguage();
    String lang;
    String country;
    if (TextUtils.isEmpty(language.getName())) {
      Locale locale = Resources.getSystem().getConfiguration().locale;
      lang = locale.getLanguage();
      country = locale.getCountry();
    } else {
      lang = language.getLanguage();
      country = language.getCountry();
    }
    long index = uid;
    long shortId = user.getShortId();

    url =
        url.indexOf("?") > 0
            ? url.concat("&uid=" + uid)
            : url.concat("?uid=" + uid);
    String newUrl =
        url.concat("&index=" + index)
            .concat("&token=" + token.substring(0, 8))
            .concat("&name=" + name)
            .concat("&avatar=" + avatar)
            .concat("&language=" + lang)
            .concat("&country=" + country)
            .concat("&build=" + versionCode)
            .concat("&shortId=" + shortId)
            .concat(
                "&countdown="
                    + RegisterBonusTimer.Companion.getInstance()
                        .getRemainingBonusMillis())
            .concat(
                "&imei="
                    + AppInfoUtils.getImei(MangoApplication.getInstance()));

    AppConfs appConfs = new AppConfsRepo().getConfs();
    String resultUrl;
    if (appConfs != null) {
      String userOwner = appConfs.getUserOwner();
      if (!TextUtils.isEmpty(userOwner)) {
        resultUrl =
            newUrl.concat(
                "&region="
                    + userOwner);
      } else {
        resultUrl = newUrl;
      }
    } else {
      resultUrl = newUrl;
    }

    return resultUrl
        .concat("&platAuthCode=" + token.substring(0, 8))
        .concat("&platUserId=" + uid)
        .concat("&lang=" + lang);
  }

  /**
   * Adds only locale keys plus, when someone is logged in, uid and the token prefix; with no user
   * the URL carries country and language alone and the method does not throw.
   */
  public static String appendLocaleParams(String url) {
    Language language =
        new LanguageRepo(MangoApplication.getInstance())
            .getSelectedLanguage();
    String lang;
    String country;
    if (TextUtils.isEmpty(language.getName())) {
      Locale locale = Resources.getSystem().getConfiguration().locale;
      lang = locale.getLanguage();
      country = locale.getCountry();
    } else {
      lang = language.getLanguage();
      country = language.getCountry();
    }
    // country is the first key added, so it takes the '?' or '&' separator; language always
    // follows with '&'. For example, a bare path gains "?country=US&language=en".
    url =
        url.indexOf("?") > 0
            ? url.concat("&country=" + country)
            : url.concat("?country=" + country);
    String newUrl =
        url.concat("&language=" + lang);

    // uid and the token prefix are appended only for a logged-in user; the token must still be at
    // least eight characters.
    User user = UserManager.getInstance().getUser();
    return user != null
        ? newUrl.concat("&uid=" + user.getUid())
            .concat("&token=" + user.getToken().substring(0, 8))
        : newUrl;
  }

  /**
   * The value written under the uid key is the roomId argument; the current user is looked up only
   * to append the token prefix, which is skipped when nobody is logged in.
   */
  public static String appendUidIfLoggedIn(String url, long roomId) {
    url =
        url.indexOf("?") > 0
            ? url.concat("&uid=" + roomId)
            : url.concat("?uid=" + roomId);
    User user = UserManager.getInstance().getUser();
    if (user != null) {
      String token = user.getToken();
      url = url.concat("&token=" + token.substring(0, 8));
    }
    return url;
  }

  /**
   * Uses only its arguments, not the user manager; the token argument must be non-null and at
   * least eight characters long.
   */
  public static String appendUidAndToken(
      String hostStr, long uid, String token) {
    // 添加用户参数
    String newUrl =
        hostStr.indexOf("?") > 0
            ? hostStr.concat("&uid=" + uid)
            : hostStr.concat("?uid=" + uid);
    newUrl = newUrl.concat("&token=" + token.substring(0, 8));
    return newUrl;
  }

  /**
   * Same uid and token prefix as appendUidAndToken, followed by clanId; a clanId of 0 is still
   * written as "&clanId=0".
   */
  public static String appendUidTokenClanId(
      String hostStr, long uid, String token, int clanId) {
    // 添加用户参数
    String newUrl =
        hostStr.indexOf("?") > 0
            ? hostStr.concat("&uid=" + uid)
            : hostStr.concat("?uid=" + uid);
    newUrl = newUrl.concat("&token=" + token.substring(0, 8));
    newUrl = newUrl.concat("&clanId=" + clanId);
    return newUrl;
  }

  /**
   * Builds the same string as appendUidAndToken from the same arguments.
   */
  public static String appendUidAndTokenOnly(
      String hostStr, long uid, String token) {
    // 添加用户参数
    String newUrl =
        hostStr.indexOf("?") > 0
            ? hostStr.concat("&uid=" + uid)
            : hostStr.concat("?uid=" + uid);
    newUrl = newUrl.concat("&token=" + token.substring(0, 8));

    return newUrl;
  }

  /**
   * Builds a host page URL from the caller's values rather than from the logged-in user, so it
   * works for any anchor; shortId opens the query, and no token or user id from the session is
   * added.
   */
  public static String appendHostParams(
      String hostStr,
      long uid,
      long shortId,
      String hostName,
      String avatar,
      String cover) {
    int versionCode =
        AppInfoUtils.getVersionCode(MangoApplication.getInstance());

    Language language =
        new LanguageRepo(MangoApplication.getInstance())
            .getSelectedLanguage();
    String lang;
    if (TextUtils.isEmpty(language.getName())) {
      Locale locale = Resources.getSystem().getConfiguration().locale;
      lang = locale.getLanguage();
      String country = locale.getCountry();
    } else {
      lang = language.getLanguage();
      String country = language.getCountry();
    }

    // shortId takes the '?' or '&' separator according to the same index-greater-than-zero rule as
    // the other builders.
    String newUrl =
        hostStr.indexOf("?") > 0
            ? hostStr.concat("&shortId=" + shortId)
            : hostStr.concat("?shortId=" + shortId);
    newUrl =
        newUrl
            .concat("&userId=" + uid)
            .concat("&hostname=" + hostName)
            .concat("&avatar=" + avatar)
            .concat("&language=" + lang)
            .concat("&build=" + versionCode)
            .concat("&cover=" + cover);

    return newUrl;
  }

  /**
   * Maps the golive type query value to a live kind: "2" yields 2, and anything else, including
   * null or "1", yields 1.
   */
  static int parseLiveType(String type) {
    return ("2".equals(type)) ? 2 : 1;
  }

  /**
   * Opens the room named by the tid of a link without going through routeUrl; unlike openLiveRoom
   * it skips the host, floating-party and guest-live guards and goes straight to the jump or play
   * screens.
   */
  public static void openLiveFromUrl(
      FragmentActivity activity,
      boolean flag,
      String url,
      LiveRouterFrom liveRouterFrom) {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    // HttpUrl.parse accepts only http and https, so the leading mangolive scheme is rewritten
    // first; a link that still does not parse is dropped silently.
    HttpUrl httpUrl = HttpUrl.parse(url.replaceAll("^mangolive", "http"));
    if (httpUrl == null) {
      return;
    }
    // A missing tid becomes 0 and ends the call; a non-numeric tid makes Long.parseLong throw
    // NumberFormatException, which the catch below only prints.
    String tid = httpUrl.queryParameter("tid");
    try {
      long anchorId = tid != null ? Long.parseLong(tid) : 0L;
      if (anchorId == 0L) {
        return;
      }
      AnchorParam param = new AnchorParam(anchorId);
      // The LiveData result is observed with the activity as owner, so it is delivered only while
      // that activity is at least started and the observer is removed when the activity is
      // destroyed.
      RetrofitLiveDataClient.createService(AnchorService.class)
          .fetchAnchor(new BaseParam<>(param))
          .observe(
              activity,
              result -> {
                if (result.isSuccess()) {
                  Anchor anchor = result.getData();
                  if (anchor == null) {
                    return;
                  }
                  Live live = anchor.getLive();
                  if (live != null) {
                    // A party anchor opens the audio room; when a video room activity is already
                    // running the open goes through MainActivity's jump intent with 2 instead of
                    // starting AudioPlayActivity on top.
                    if (live.isParty()) {
                      // 语音房间
                      AudioPlayActivity.reportFollowIfNeeded(anchor);
                      if (RoomStateManager.getInstance().checkVideoActivity()) {
                        activity.startActivity(
                            MainActivity.createJumpRoomIntent(
                                activity, 2, anchor, liveRouterFrom));
                      } else {
                        activity.startActivity(
                            AudioPlayActivity.createIntent(
                                activity, anchor, liveRouterFrom));
                      }
                    } else {
                      // 视频房间
                      boolean inPk = live.inPk();
                      // joinLiveRoom runs before either start path, so it happens whether the room
                      // opens through MainActivity or through LiveNavigator.
                      LivePlayActivity.joinLiveRoom(anchor, inPk);
                      // When a party room activity is running, the video room is reached through
                      // MainActivity's jump intent with 1; otherwise LiveNavigator opens it with
                      // board index 0 and no extra argument.
                      if (RoomStateManager.getInstance().checkPartyActivity()) {
                        activity.startActivity(
                            MainActivity.createJumpRoomIntent(
                                activity, 1, anchor, liveRouterFrom));
                      } else {
                        LiveNavigator.instance.openLiveRoomWithBoard(
                            activity, anchor, liveRouterFrom, 0, null, inPk);
                      }
                    }
                  }
                } else {
                  ToastUtils.showShort(activity, result.getMessage());
                }
              });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens an anchor's voice room: if the fetched anchor is the logged-in user the host push screen
   * starts, otherwise the audience play screen starts. Nothing happens when no user is logged in,
   * when the anchor has no live, or when the server returns no data; a failed result shows the
   * server message.
   */
  public static void openAnchorLive(
      Context context,
      LifecycleOwner owner,
      long anchorId,
      LiveRouterFrom liveRouterFrom) {
    if (context == null || owner == null) {
      Logger.logError("PageRouter", "Context or LifecycleOwner can't be empty.");
      return;
    }

    AnchorParam param = new AnchorParam(anchorId);
    RetrofitLiveDataClient.createService(AnchorService.class)
        .fetchAnchor(new BaseParam<>(param))
        .observe(
        owner,
        result -> {
          if (result.isSuccess()) {
            Anchor anchor = result.getData();
            if (anchor == null) {
              return;
            }

            User user = UserManager.getInstance().getUser();
            if (user != null) {
              // Reads getUserBase without a null check, so the fetched anchor is expected to carry
              // its user base.
              if (anchor.getUserBase().getUid() == user.getUid()) {
                Live live = anchor.getLive();
                if (live != null) {
                  // 主播 跳转语音房间
                  TopicSubscriber.subscribeLiveRoom(user.getUid());
                  LiveNavigator.instance.updateSameRoom(live.getLiveId());
                  context.startActivity(
                      AudioPushActivity.newIntentForLiveId(
                          context, live.getLiveId()));
                }
              } else {
                if (anchor.getLive() != null) {
                  // 观众 跳转语音房间
                  AudioPlayActivity.reportFollowIfNeeded(anchor);
                  context.startActivity(
                      AudioPlayActivity.createIntent(
                          context, anchor, liveRouterFrom));
                }
              }
            }
          } else {
            ToastUtils.showShort(context, result.getMessage());
          }
        });
  }

  /**
   * Same room-opening rules as openLiveRoom, but the anchor is fetched through RetrofitClient's
   * fetchAnchorByForeground with an ApiCallback instead of a LiveData observed by the owner, and a
   * party anchor that is the logged-in user opens the host push screen. When activity is null,
   * context is used to start every screen.
   */
  public static void openLiveRoomFromActivity(
      FragmentActivity activity,
      Context context,
      LifecycleOwner owner,
      long anchorId,
      LiveRouterFrom liveRouterFrom) {
    if (context == null || owner == null) {
      Logger.logError("PageRouter", "Context or LifecycleOwner can't be empty.");
      return;
    }

    AnchorParam param = new AnchorParam(anchorId);
    RetrofitClient.createService(AnchorService.class)
        .fetchAnchorByForeground(new BaseParam<>(param))
        .enqueue(
            new ApiCallback<ApiResult<Anchor>>() {
              @Override
              public void onSucceed(ApiResult<Anchor> result) {
                if (result.isSuccess()) {
                  Anchor anchor = result.getData();
                  if (anchor == null) {
                    return;
                  }

                  Live live = anchor.getLive();
                  if (live != null) {
                    // Guards run in order: an active host screen blocks joining first; only after
                    // that is the floating-party or guest-live state checked, and each block ends
                    // the call after a toast.
                    if (RoomStateManager.getInstance().checkHostActivity()) {
                      ToastUtils.showShort(
                          context,
                          context.getString(R.string.str_not_join_live_room));
                      return;
                    }
                    // Being in a floating party room or a guest live also blocks joining; the
                    // toast text depends on whether the target is the user's own room
                    // (str_not_join_live_room) or someone else's (str_not_join_live_room1).
                    if (FloatingPartyManager.getInstance().isInRoom()
                        || RoomStateManager.getInstance().isInGuestLive()) {
                      if (isSelfAnchor(anchor)) {
                        ToastUtils.showShort(
                            context,
                            context.getString(
                                R.string.str_not_join_live_room));
                      } else {
                        ToastUtils.showShort(
                            context,
                            context.getString(R.string.str_not_join_live_room1));
                      }
                      return;
                    }

                    // For a party room, the logged-in user's own room opens the push screen after
                    // reporting activity and updating the same-room state; any other anchor opens
                    // the play screen, or the MainActivity jump intent with 2 when a video
                    // activity is running.
                    if (live.isParty()) {
                      // 语音房间
                      if (isSelfAnchor(anchor)) {
                        // 语音房间 主播进入已开播语音房间
                        AudioPushActivity.reportUserActivity();
                        LiveNavigator.instance.updateSameRoom(live.getLiveId());

                        // Each start prefers the activity when one is given and falls back to the
                        // context otherwise; both branches build the same intent.
                        if (activity == null) {
                          context.startActivity(
                              AudioPushActivity.newIntentForLiveId(
                                  context, live.getLiveId()));
                        } else {
                          activity.startActivity(
                              AudioPushActivity.newIntentForLiveId(
                                  activity,
                                  live.getLiveId()));
                        }
                      } else {
                        // 语音房间 观众进入

                        AudioPlayActivity.reportFollowIfNeeded(anchor);

                        if (activity == null) {
                          if (RoomStateManager.getInstance()
                              .checkVideoActivity()) {
                            context.startActivity(
                                MainActivity.createJumpRoomIntent(
                                    context,
                                    2,
                                    anchor,
                                    liveRouterFrom));
                          } else {
                            context.startActivity(
                                AudioPlayActivity.createIntent(
                                    context, anchor, liveRouterFrom));
                          }
                        } else {
                          if (RoomStateManager.getInstance()
                              .checkVideoActivity()) {
                            activity.startActivity(
                                MainActivity.createJumpRoomIntent(
                                    activity,
                                    2,
                                    anchor,
                                    liveRouterFrom));
                          } else {
                            activity.startActivity(
                                AudioPlayActivity.createIntent(
                                    activity, anchor, liveRouterFrom));
                          }
                        }
                      }

                    } else {
                      // 视频房间
                      boolean inPk = live.inPk();
                      // For a video room the join call runs first, then the MainActivity jump
                      // intent with 1 is used when a party activity is running, else LiveNavigator
                      // opens the room.
                      LivePlayActivity.joinLiveRoom(anchor, inPk);

                      if (activity == null) {
                        if (RoomStateManager.getInstance()
                            .checkPartyActivity()) {
                          context.startActivity(
                              MainActivity.createJumpRoomIntent(
                                  context,
                                  1,
                                  anchor,
                                  liveRouterFrom));
                        } else {
                          LiveNavigator.instance.openLiveRoomWithBoard(
                              context,
                              anchor,
                              liveRouterFrom,
                              0,
                              null,
                              inPk);
                        }
                      } else {
                        if (RoomStateManager.getInstance()
                            .checkPartyActivity()) {
                          activity.startActivity(
                              MainActivity.createJumpRoomIntent(
                                  activity,
                                  1,
                                  anchor,
                                  liveRouterFrom));
                        } else {
                          LiveNavigator.instance.openLiveRoomWithBoard(
                              activity,
                              anchor,
                              liveRouterFrom,
                              0,
                              null,
                              inPk);
                        }
                      }
                    }
                  }
                } else {
                  ToastUtils.showShort(
                      context, result.getMessage());
                }
              }

              @Override
              public void onFailed(String message) {
                // A network failure is only logged; the user sees no toast on this path.
                Logger.logError("PageRouter", message);
              }
            });
  }

  /**
   * Converts a textual id, such as the tid picked by the live case in routeUrl, into a number; an
   * empty or non-numeric id makes parseLong throw, and the exception is printed and nothing opens.
   */
  private static void openLiveRoomById(
      FragmentActivity activity,
      Context context,
      LifecycleOwner owner,
      String roomId,
      LiveRouterFrom liveRouterFrom) {
    if (context == null || owner == null) {
      Logger.logError("PageRouter", "Context or LifecycleOwner can't be empty.");
      return;
    }
    try {
      openLiveRoomFromActivity(activity, context, owner, Long.parseLong(roomId), liveRouterFrom);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fetches the anchor as LiveData observed by owner, applies the host, floating-party and
   * guest-live guards, then opens the room; unlike openLiveRoomFromActivity it always uses the
   * play screen for party rooms, even when the anchor is the logged-in user.
   */
  public static void openLiveRoom(
      Context context,
      LifecycleOwner owner,
      long anchorId,
      LiveRouterFrom liveRouterFrom) {
    if (context == null || owner == null) {
      Logger.logError("PageRouter", "Context or LifecycleOwner can't be empty.");
      return;
    }

    AnchorParam param = new AnchorParam(anchorId);
    RetrofitLiveDataClient.createService(AnchorService.class)
        .fetchAnchor(new BaseParam<>(param))
        .observe(
        owner,
        result -> {
          // A failed result shows its message; a successful result with no anchor or with an
          // anchor that has no live ends silently.
          if (result.isSuccess()) {
            Anchor anchor = result.getData();
            if (anchor == null) {
              return;
            }
            Live live = anchor.getLive();
            if (live != null) {
              if (RoomStateManager.getInstance().checkHostActivity()) {
                ToastUtils.showShort(
                    context, context.getString(R.string.str_not_join_live_room));
                return;
              }
              if (FloatingPartyManager.getInstance().isInRoom()
                  || RoomStateManager.getInstance().isInGuestLive()) {
                if (isSelfAnchor(anchor)) {
                  ToastUtils.showShort(
                      context, context.getString(R.string.str_not_join_live_room));
                } else {
                  ToastUtils.showShort(
                      context,
                      context.getString(R.string.str_not_join_live_room1));
                }
                return;
              }

              if (live.isParty()) {
                // 语音房间
                AudioPlayActivity.reportFollowIfNeeded(anchor);
                if (RoomStateManager.getInstance().checkVideoActivity()) {
                  context.startActivity(
                      MainActivity.createJumpRoomIntent(
                          context,
                          2,
                          anchor,
                          liveRouterFrom));
                } else {
                  context.startActivity(
                      AudioPlayActivity.createIntent(
                          context, anchor, liveRouterFrom));
                }
              } else {
                // 视频房间
                boolean inPk = live.inPk();
                LivePlayActivity.joinLiveRoom(anchor, inPk);
                if (RoomStateManager.getInstance().checkPartyActivity()) {
                  context.startActivity(
                      MainActivity.createJumpRoomIntent(
                          context,
                          1,
                          anchor,
                          liveRouterFrom));
                } else {
                  LiveNavigator.instance.openLiveRoomWithBoard(
                      context,
                      anchor,
                      liveRouterFrom,
                      0,
                      null,
                      inPk);
                }
              }
            }
          } else {
            ToastUtils.showShort(context, result.getMessage());
          }
        });
  }

  /**
   * Foreground fetch with no isSuccess check: only a null anchor or null live stops it, and
   * onFailed is empty, so a network failure shows nothing. The guard is written as "not in a room
   * and not in guest live" with the toasts in the else branches, which gives the same outcomes as
   * the guards in openLiveRoom.
   */
  public static void openLiveRoomByForeground(
      Context context,
      LifecycleOwner owner,
      long anchorId,
      LiveRouterFrom liveRouterFrom) {
    if (context == null || owner == null) {
      Logger.logError("PageRouter", "Context or LifecycleOwner can't be empty.");
      return;
    }

    AnchorParam param = new AnchorParam(anchorId);
    RetrofitClient.createService(AnchorService.class)
        .fetchAnchorByForeground(new BaseParam<>(param))
        .enqueue(
            new ApiCallback<ApiResult<Anchor>>() {
              @Override
              public void onSucceed(ApiResult<Anchor> result) {
                Anchor anchor = result.getData();
                if (anchor == null) {
                  return;
                }
                Live live = anchor.getLive();
                if (live != null) {
                  if (RoomStateManager.getInstance().checkHostActivity()) {
                    ToastUtils.showShort(
                        context, context.getString(R.string.str_not_join_live_room));
                    return;
                  }
                  // Both room states must be clear to open anything; otherwise the else-if chain
                  // below picks the toast text by whether the anchor is the logged-in user.
                  if (!FloatingPartyManager.getInstance().isInRoom()
                      && !RoomStateManager.getInstance().isInGuestLive()) {
                    if (live.isParty()) {
                      // 语音房间
                      AudioPlayActivity.reportFollowIfNeeded(anchor);
                      if (RoomStateManager.getInstance().checkVideoActivity()) {
                        context.startActivity(
                            MainActivity.createJumpRoomIntent(
                                context, 2, anchor, liveRouterFrom));
                      } else {
                        context.startActivity(
                            AudioPlayActivity.createIntent(
                                context, anchor, liveRouterFrom));
                      }
                    } else {
                      // 视频房间
                      boolean inPk = live.inPk();
                      LivePlayActivity.joinLiveRoom(anchor, inPk);
                      if (RoomStateManager.getInstance().checkPartyActivity()) {
                        context.startActivity(
                            MainActivity.createJumpRoomIntent(
                                context, 1, anchor, liveRouterFrom));
                      } else {
                        LiveNavigator.instance.openLiveRoomWithBoard(
                            context, anchor, liveRouterFrom, 0, null, inPk);
                      }
                    }
                  } else if (isSelfAnchor(anchor)) {
                    ToastUtils.showShort(
                        context, context.getString(R.string.str_not_join_live_room));
                  } else {
                    ToastUtils.showShort(
                        context, context.getString(R.string.str_not_join_live_room1));
                  }
                }
              }

              @Override
              public void onFailed(String message) {}
            });
  }

  /**
   * True only when a user is logged in, the anchor has a user base, and both uids match; a
   * logged-out state or a missing user base gives false instead of throwing.
   */
  public static boolean isSelfAnchor(Anchor anchor) {
    User user = UserManager.getInstance().getUser();
    return user != null
        && (anchor.getUserBase() != null)
        && (user.getUid() == anchor.getUserBase().getUid());
  }

  /**
   * Central dispatcher for all public route entry points. It parses the link once and switches on
   * its host; hosts that load web content receive originUrl, the text left after removing "url="
   * from the query, while the others read their own query keys from httpUrl. Unknown hosts, empty
   * links and links that do not parse do nothing.
   */
  private static void routeUrl(
      FragmentActivity activity,
      Fragment fragment,
      Context context,
      LifecycleOwner owner,
      String url,
      long roomId,
      long liveId,
      LiveRouterFrom liveRouterFrom) {
    if (TextUtils.isEmpty(url)) {
      Logger.logError("PageRouter", "Url can't be empty.");
      return;
    }

    // Only a leading mangolive scheme is replaced because of the '^' anchor, so the text
    // "mangolive" elsewhere in the link is kept.
    String newUrl = url.replaceAll("^mangolive", "http");
    HttpUrl httpUrl = HttpUrl.parse(newUrl);
    if (httpUrl == null) {
      return;
    }
    // originUrl starts as the empty string when the link has no query; otherwise every "url=" is
    // removed from the decoded query. A query of "url=X" becomes "X", and the web-view helpers
    // then fail to parse an empty value and return.
    String originUrl = "";
    String query = httpUrl.query();
    if (query != null) {
      originUrl = query.replace("url=", "");
    }
    // A switch on a String throws NullPointerException for a null value, but a parsed HttpUrl
    // always has a host, so every parsed link reaches a case or the default.
    String host = httpUrl.host();
    switch (host) {
        // 会员中心
      case "becomevip":
        openVip(context);
        break;
        // 钱包充值
      case "charge":
        openWallet(context);
        break;
      // fullview, gamecenter and halfview all open the same web dialog with alpha false; only
      // alphaview passes true.
      case "fullview":
      case "gamecenter":
      case "halfview":
        showHalfWebView(activity, fragment, originUrl, roomId, liveId);
        break;
      // These three hosts share one store helper, which reads the host again to choose the
      // agreement type.
      case "becomeheadbox":
      case "becomebubbles":
      case "becomecar":
        openStoreFromUrl(context, httpUrl);
        break;
      case "alphaview":
        showWebViewDialog(activity, fragment, originUrl, true, roomId, liveId);
        break;
        // 宝箱
      case "treasurebox":
        openTreasureChest(activity, fragment, roomId, liveId);
        break;
        // 转盘
      case "turntable":
        showTurntableDialog(activity, fragment, originUrl, roomId, liveId);
        break;
      case "halfviewnavigationbar":
        showNavigationDialog(activity, fragment, originUrl, roomId, liveId);
        break;
        // 单个直播间，多个 tid 时随机选一个
      case "live":
        // When tid lists several ids, spaces are removed and one id is picked at random. For
        // example "12, 34" becomes "12,34", splits into ["12","34"], and nextInt(2) picks index 0
        // or 1. A tid of only commas splits into an empty array, so tid becomes "" and
        // openLiveRoomById fails to parse it and prints the error.
        String tid = httpUrl.queryParameter("tid");
        if (!TextUtils.isEmpty(tid)) {
          if (tid.contains(",")) {
            tid = tid.replace(" ", "");
            String[] list = tid.split(",");
            if (list.length != 0) {
              int num = new Random().nextInt(list.length);
              tid = list[num];
            } else {
              tid = "";
            }
          }
          openLiveRoomById(activity, context, owner, tid, liveRouterFrom);
        }
        break;
      case "adminsuccess":
        openCertStatus(context, "adminsuccess");
        break;
      case "adminfail":
        openCertStatus(context, "adminfail");
        break;
        // 反馈历史
      case "feedbackrecord":
        openFeedbackRecord(context);
        break;
      case "game":
        openGameCenter(context);
        break;
      case "chat":
        openChat(context, httpUrl);
        break;
        // 个人资料
      case "profile":
        // The profile id comes from tid; a missing or non-numeric value is caught inside
        // openUserProfile and nothing opens.
        String tid1 = httpUrl.queryParameter("tid");
        openUserProfile(context, tid1);
        break;
        // 我的装扮
      case "myoutfit":
        // A missing tab opens position 0; a non-numeric tab such as "abc" is printed and also
        // falls back to 0.
        String tab = httpUrl.queryParameter("tab");
        if (TextUtils.isEmpty(tab)) {
          openMyOutfit(context, 0);
        } else {
          int position = 0;
          try {
            position = Integer.parseInt(tab);
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
          openMyOutfit(context, position);
        }
        break;

        // 开播
      case "golive":
        // The type query value is mapped by parseLiveType, so only "2" selects the second kind.
        openGoLive(context, httpUrl.queryParameter("type"));
        break;

      case "randomlive":
        openRandomLive(activity, context, owner, liveRouterFrom);
        break;
      case "createfamily":
        openMyFamily(context);
        break;
      case "joinclan":
        // Without clanId the family list opens; with one, the join screen opens and sourceId is
        // optional.
        String clanId = httpUrl.queryParameter("clanId");
        String sourceId = httpUrl.queryParameter("sourceId");
        if (TextUtils.isEmpty(clanId)) {
          openFamilyList(context);
        } else {
          openFamilyJoin(context, clanId, sourceId);
        }
        break;
      // squareview forwards the extracted page URL in the event with code 2, while gamelist posts
      // code 1 with no URL.
      case "squareview":
        EventBus.getDefault().post(new UrlEvent(2, originUrl));
        break;
      case "gamelist":
        EventBus.getDefault().post(new UrlEvent(1));
        break;

      // The event carries the ordinal of ACTION_PARTY_BATTLE, so reordering the LiveActionType
      // constants changes the number that is sent.
      case "battle":
        EventBus.getDefault().post(
                new CountEvent2(LiveActionType.ACTION_PARTY_BATTLE.ordinal()));
        break;
      case "recharge":
        showRechargeDialog(activity, fragment);
        break;
      // logoutAndOpenLogin casts the context to FragmentActivity, so this host works only when the
      // route was started with an activity context.
      case "logout":
        // 登出后回到登录页
        logoutAndOpenLogin(context);
        break;
      case "tostore":
        ApkInstaller.install(context);
        break;

      // These live-dialog hosts pass entry_agreement as the source instead of the liveRouterFrom
      // given to routeUrl.
      case "chatinlive":
        openChatInLive(httpUrl, context, owner, LiveRouterFrom.entry_agreement);
        break;

      case "videocall":
        openVideoCall(httpUrl, context, owner, LiveRouterFrom.entry_agreement);
        break;

      case "giftbag":
        showGiftBag();
        break;
      case "guestlive":
        openGuestLive(httpUrl, context, owner, LiveRouterFrom.entry_agreement);
        break;

      case "liverecord":
        openLiveRevenue(context);
        break;
        // 心愿单
      case "wishlist":
        openWishList();
        break;
      case "liveprofile":
        String lid = httpUrl.queryParameter("tid");
        openLiveProfile(lid);
        break;
      case "firstrechargeconfirm":
        postFirstRecharge();
        break;
      case "giftpanel":
        showGiftPanel();
        break;

      case "becomephonebind":
        checkBindPhone(context, owner);
        break;
      case "tradefail":
        openCertStatus(context, "tradefail");
        break;
      // The plain web view also receives the user or room parameters, chosen by whether roomId is
      // zero.
      case "webview":
        openWebView(context, originUrl, roomId, liveId);
        break;
      case "jumpwithaction":
        openLiveWithAction(httpUrl, context, owner, LiveRouterFrom.entry_agreement);
        break;
      default:
        break;
    }
  }

  /**
   * Fetches the current certification result and chooses a screen from the server status together
   * with the status the link asked for: ADMIN_SUCCESS with "adminsuccess" opens the certified
   * intent carrying the result type; ADMIN_SUCCESS with any other requested status, and
   * TRADE_FAIL, ADMIN_FAIL or WAIT_AUDIT, open the result screen in WAIT_AUDIT state; any other
   * status and any failure do nothing.
   */
  private static void openCertStatus(Context context, String status) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    RetrofitClient.createService(AnchorCertService.class) //
        .fetchResultByForeground(new BaseParam<>()) //
        .enqueue(
            new ApiCallback<ApiResult<CertResult>>() {
              @Override
              public void onSucceed(ApiResult<CertResult> resultRsp) {
                CertResult certResult = resultRsp.getData();
                if (certResult == null) {
                  return;
                }
                String responseStatus = certResult.getStatus();
                switch (responseStatus) {
                  case "ADMIN_SUCCESS":
                    if (status.equals("adminsuccess")) {
                      Intent intent =
                          MainActivity.createCertifiedIntent(context, true);
                      // The certification type from the server travels as the certified_type extra
                      // so the certified screen can read it.
                      intent.putExtra("certified_type", certResult.getType());
                      context.startActivity(intent);
                    } else {
                      context.startActivity(
                          CertResultActivity.createStatusIntent(context, "WAIT_AUDIT"));
                    }
                    break;
                  case "TRADE_FAIL":
                  case "ADMIN_FAIL":
                  case "WAIT_AUDIT":
                    context.startActivity(
                        CertResultActivity.createStatusIntent(context, "WAIT_AUDIT"));
                    break;
                  default:
                    break;
                }
              }

              @Override
              public void onFailed(String message) {}
            });
  }

  private static void openLiveRevenue(Context context) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    context.startActivity(new Intent(context, LiveTimeRevenueActivity.class));
  }

  private static void openGameCenter(Context context) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    context.startActivity(new Intent(context, GameCenterActivity2.class));
  }

  /**
   * Requires a FragmentActivity context, otherwise the cast throws ClassCastException. The view
   * model is scoped to that activity; logout runs before the login screen starts, and the current
   * activity finishes last so it leaves the back stack.
   */
  private static void logoutAndOpenLogin(Context context) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    FragmentActivity activity = (FragmentActivity) context;
    LoginViewModel loginViewModel =
        new ViewModelProvider(activity).get(LoginViewModel.class);
    loginViewModel.logout();
    context.startActivity(LoginActivity.getStartIntent(context));
    activity.finish();
  }

  /**
   * parseLiveType turns a missing or unknown type into 1 before the MainActivity intent is built.
   */
  private static void openGoLive(Context context, String type) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    context.startActivity(
        MainActivity.createGoLiveIntent(context, parseLiveType(type)));
  }

  private static void openFeedbackRecord(Context context) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    context.startActivity(FeedbackRecordActivity.newIntent(context));
  }

  /**
   * Asks the server for a random anchor and opens that room with the same guards and branches as
   * openLiveRoomFromActivity, including the host push screen when the random anchor is the
   * logged-in user. context must be non-null because toasts and fallback starts use it; unlike the
   * other openers there is no null check here.
   */
  public static void openRandomLive(
      FragmentActivity activity,
      Context context,
      LifecycleOwner owner,
      LiveRouterFrom liveRouterFrom) {
    // The two constructor values are sent to the server as they stand.
    RandomLiveParam param = new RandomLiveParam(1, 0);
    RetrofitClient.createService(AnchorService.class)
        .fetchAnchorByRandom(new BaseParam<>(param))
        .enqueue(
            new ApiCallback<ApiResult<Anchor>>() {
              @Override
              public void onSucceed(ApiResult<Anchor> result) {
                if (result.isSuccess()) {
                  Anchor anchor = result.getData();
                  if (anchor == null) {
                    return;
                  }

                  Live live = anchor.getLive();
                  if (live != null) {
                    if (RoomStateManager.getInstance().checkHostActivity()) {
                      ToastUtils.showShort(
                          context, context.getString(R.string.str_not_join_live_room));
                      return;
                    }
                    if (FloatingPartyManager.getInstance().isInRoom()
                        || RoomStateManager.getInstance().isInGuestLive()) {
                      if (isSelfAnchor(anchor)) {
                        ToastUtils.showShort(
                            context,
                            context.getString(R.string.str_not_join_live_room));
                      } else {
                        ToastUtils.showShort(
                            context,
                            context.getString(R.string.str_not_join_live_room1));
                      }
                      return;
                    }

                    if (live.isParty()) {
                      if (isSelfAnchor(anchor)) {
                        AudioPushActivity.reportUserActivity();
                        LiveNavigator.instance.updateSameRoom(live.getLiveId());

                        if (activity == null) {
                          context.startActivity(
                              AudioPushActivity.newIntentForLiveId(
                                  context, live.getLiveId()));
                        } else {
                          activity.startActivity(
                              AudioPushActivity.newIntentForLiveId(
                                  activity,
                                  live.getLiveId()));
                        }
                      } else {
                        AudioPlayActivity.reportFollowIfNeeded(anchor);
                        if (activity == null) {
                          if (RoomStateManager.getInstance()
                              .checkVideoActivity()) {
                            context.startActivity(
                                MainActivity.createJumpRoomIntent(
                                    context,
                                    2,
                                    anchor,
                                    liveRouterFrom));
                          } else {
                            context.startActivity(
                                AudioPlayActivity.createIntent(
                                    context, anchor, liveRouterFrom));
                          }
                        } else {
                          if (RoomStateManager.getInstance()
                              .checkVideoActivity()) {
                            activity.startActivity(
                                MainActivity.createJumpRoomIntent(
                                    activity,
                                    2,
                                    anchor,
                                    liveRouterFrom));
                          } else {
                            activity.startActivity(
                                AudioPlayActivity.createIntent(
                                    activity, anchor, liveRouterFrom));
                          }
                        }
                      }

                    } else {
                      boolean inPk = live.inPk();
                      LivePlayActivity.joinLiveRoom(anchor, inPk);
                      if (activity == null) {
                        if (RoomStateManager.getInstance()
                            .checkPartyActivity()) {
                          context.startActivity(
                              MainActivity.createJumpRoomIntent(
                                  context,
                                  1,
                                  anchor,
                                  liveRouterFrom));
                        } else {
                          LiveNavigator.instance.openLiveRoomWithBoard(
                              context,
                              anchor,
                              liveRouterFrom,
                              0,
                              null,
                              inPk);
                        }
                      } else {
                        if (RoomStateManager.getInstance()
                            .checkPartyActivity()) {
                          activity.startActivity(
                              MainActivity.createJumpRoomIntent(
                                  activity,
                                  1,
                                  anchor,
                                  liveRouterFrom));
                        } else {
                          LiveNavigator.instance.openLiveRoomWithBoard(
                              activity,
                              anchor,
                              liveRouterFrom,
                              0,
                              null,
                              inPk);
                        }
                      }
                    }
                  }
                } else {
                  // A result that is not successful shows the server message; a network failure
                  // below is only logged.
                  ToastUtils.showShort(
                      context, result.getMessage());
                }
              }

              @Override
              public void onFailed(String cause) {
                Logger.logError("PageRouter", cause);
              }
            });
  }

  private static void openMyFamily(Context context) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    // Opens the family screen through its no-clan intent with true.
    context.startActivity(MyFamilyActivity.createNoClanIntent(context, true));
  }

  private static void openFamilyList(Context context) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    context.startActivity(FamilyListActivity.getStartIntent(context));
  }

  /**
   * Both ids arrive as query text: a non-numeric clanId or sourceId is printed and the call ends
   * without opening anything. With no sourceId the plain join intent opens; with one, the source
   * intent carries it as an int.
   */
  private static void openFamilyJoin(
      Context context, String clanId, String sourceId) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    if (clanId == null) {
      return;
    }
    int clanIdInt;
    try {
      clanIdInt = Integer.parseInt(clanId);
    } catch (NumberFormatException e) {
      e.printStackTrace();
      return;
    }

    if (sourceId == null) {
      context.startActivity(
          MyFamilyActivity.createJoinIntent(
              context, 1, clanIdInt));
    } else {
      int sourceIdInt;
      try {
        sourceIdInt = Integer.parseInt(sourceId);
      } catch (NumberFormatException e) {
        e.printStackTrace();
        return;
      }
      context.startActivity(
          MyFamilyActivity.createSourceIntent(
              context,
              1,
              clanIdInt,
              sourceIdInt));
    }
  }

  private static void openVip(Context context) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    context.startActivity(new Intent(context, VipActivity.class));
  }

  private static void openWallet(Context context) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    context.startActivity(WalletActivity2.newIntent(context, false));
  }

  /**
   * Reads the goods code from the code key; a missing or non-numeric value leaves it 0. The
   * agreement type comes from the host: becomebubbles 2, becomeheadbox 1, becomespecialid 3, and
   * becomecar or any other host 0. For example, host becomeheadbox with code 15 opens the store
   * with StoreAgreement(1, 15).
   */
  private static void openStoreFromUrl(Context context, HttpUrl httpUrl) {
    if (httpUrl == null) {
      return;
    }
    String code = httpUrl.queryParameter("code");
    int goodsCode = 0;
    if (code != null) {
      try {
        int goodsCodeInt = Integer.parseInt(code);
        goodsCode = goodsCodeInt;
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    int agreementType = 0;
    switch (httpUrl.host()) {
      case "becomebubbles":
        {
          agreementType = 2;
          break;
        }
      case "becomeheadbox":
        {
          agreementType = 1;
          break;
        }
      case "becomespecialid":
        {
          agreementType = 3;
          break;
        }
      case "becomecar":
      default:
        {
          break;
        }
    }
    context.startActivity(
        StoreActivity.createIntentWithAgreement(
            context, new StoreAgreement(agreementType, goodsCode)));
  }

  /**
   * Prefers the activity's support fragment manager and falls back to the fragment's. The
   * treasure-chest page already has a query, so the added parameters join with '&'; a non-zero
   * roomId adds room parameters, otherwise the full user set. When neither manager is found the
   * dialog is built but never shown.
   */
  public static void openTreasureChest(
      FragmentActivity activity, Fragment fragment, long roomId, long liveId) {
    FragmentManager fragmentManager = null;
    if (activity != null) {
      fragmentManager = activity.getSupportFragmentManager();
    } else if (fragment != null) {
      fragmentManager = fragment.getFragmentManager();
    }

    WebViewDialog dialog =
        WebViewDialog.newInstance(
            roomId != 0
                ? appendRoomParams(
                BaseUrlManager.getH5BaseUrl()
                    + "/modules/box/treasure-chest/index.html?width=375&height=420",
                roomId,
                liveId)
                : appendFullUserParams(
                BaseUrlManager.getH5BaseUrl()
                    + "/modules/box/treasure-chest/index.html?width=375&height=420"),
            false);

    if (fragmentManager != null) {
      dialog.show(fragmentManager, "webViewDialog");
    }
  }

  /**
   * Shows the turntable page with the user or room parameters; the dialog also receives the raw
   * room and live ids. The URL must parse as http or https, and a fragment manager must be found,
   * or the call returns after logging.
   */
  public static void showTurntableDialog(
      FragmentActivity activity, Fragment fragment, String url, long roomId, long liveId) {
    HttpUrl httpUrl = HttpUrl.parse(url);
    if (httpUrl == null) {
      return;
    }
    FragmentManager fragmentManager = null;
    if (activity != null) {
      fragmentManager = activity.getSupportFragmentManager();
    } else if (fragment != null) {
      fragmentManager = fragment.getFragmentManager();
    }
    if (fragmentManager == null || TextUtils.isEmpty(url)) {
      Logger.logError("PageRouter", "FragmentManager or url can't be empty.");
      return;
    }
    String newUrl = roomId != 0 ? appendRoomParams(url, roomId, liveId) : appendFullUserParams(url);
    TurntableDialog dialog = TurntableDialog.newInstance(newUrl, roomId, liveId);
    dialog.show(fragmentManager, "TurntableDialog");
  }

  /**
   * Looks the user up by the short id in tid and opens a chat with the first match. A missing tid
   * is passed as null to the search, and failures, empty results and a null first entry all end
   * silently.
   */
  private static void openChat(Context context, HttpUrl httpUrl) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    if (httpUrl == null) {
      return;
    }
    String shortId = httpUrl.queryParameter("tid");
    int page = 0;
    int size = 1;
    // Page 0 with size 1 requests a single result, since only the first anchor is used.
    SearchParam searchParam = new SearchParam(page, size, shortId);
    RetrofitClient.createService(AnchorService.class)
        .searchUserByShortId(new BaseParam<>(searchParam))
        .enqueue(
            new ApiCallback<ApiResult<List<Anchor>>>() {
              @Override
              public void onFailed(String cause) {}

              @Override
              public void onSucceed(ApiResult<List<Anchor>> resultRsp) {
                if (resultRsp.isSuccess()) {
                  List<Anchor> anchors = resultRsp.getData();
                  if (anchors == null || anchors.isEmpty()) {
                    return;
                  }
                  Anchor anchor = anchors.get(0);
                  if (anchor == null) {
                    return;
                  }

                  UserBase userBase = anchor.getUserBase();
                  // The chat user is built from the anchor's user base; the label list holds the
                  // wealth grade icon first and the level icon second.
                  ChatUser user = new ChatUser();
                  user.setId(userBase.getUid());
                  user.setName(userBase.getName());
                  user.setAvatar(userBase.getAvatar());
                  user.setGender(userBase.getGender());
                  user.setLabels(
                      Arrays.asList(
                          userBase.getCurrentWealthGradeIconUrl(),
                          userBase.getLevelIcon()));
                  context.startActivity(ChatActivity.createIntent(context, user));
                }
              }
            });
  }

  /**
   * Same fragment-manager and URL rules as showTurntableDialog, but shows the navigation-bar web
   * dialog.
   */
  public static void showNavigationDialog(
      FragmentActivity activity, Fragment fragment, String url, long roomId, long liveId) {
    HttpUrl httpUrl = HttpUrl.parse(url);
    if (httpUrl == null) {
      return;
    }
    FragmentManager fragmentManager = null;
    if (activity != null) {
      fragmentManager = activity.getSupportFragmentManager();
    } else if (fragment != null) {
      fragmentManager = fragment.getFragmentManager();
    }
    if (fragmentManager == null || TextUtils.isEmpty(url)) {
      Logger.logError("PageRouter", "FragmentManager or url can't be empty.");
      return;
    }
    String newUrl = roomId != 0 ? appendRoomParams(url, roomId, liveId) : appendFullUserParams(url);

    NavigationWebViewDialog dialog = NavigationWebViewDialog.newInstance(newUrl, roomId, liveId);
    dialog.show(fragmentManager, "NavigationWebViewDialog");
  }

  private static void showHalfWebView(
      FragmentActivity activity, Fragment fragment, String url, long roomId, long liveId) {
    // The half view is the plain web dialog with alpha false.
    showWebViewDialog(activity, fragment, url, false, roomId, liveId);
  }

  /**
   * The title comes from the page URL's own title key; HttpUrl.queryParameter returns null when
   * the key is absent, so the activity may receive a null title.
   */
  private static void openWebView(
      Context context, String url, long roomId, long liveId) {
    if (context == null || TextUtils.isEmpty(url)) {
      Logger.logError("PageRouter", "Context or url can't be empty.");
      return;
    }

    HttpUrl httpUrl = HttpUrl.parse(url);
    String title = "";
    if (httpUrl != null) {
      title = httpUrl.queryParameter("title");
    }

    String newUrl =
        roomId != 0
            ? appendRoomParams(url, roomId, liveId)
            : appendFullUserParams(url);
    Intent intent =
        WebViewActivity.createIntentWithTitle(context, newUrl, title);
    context.startActivity(intent);
  }

  private static void openMyOutfit(Context context, int type) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
      return;
    }
    // type is the outfit tab position chosen in routeUrl, 0 when the link gives none.
    context.startActivity(MyOutfitActivity.createIntentWithType(context, type));
  }

  /**
   * Catches any exception from parsing, so a null or non-numeric tid opens nothing and only prints
   * a stack trace.
   */
  private static void openUserProfile(Context context, String tid) {
    if (context == null) {
      Logger.logError("PageRouter", "Context can't be empty.");
    } else {
      try {
        long userId = Long.parseLong(tid);
        context.startActivity(UserInfoActivity.createIntent(context, userId));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Parses the URL first, so an empty string or a non-http link returns before a fragment manager
   * is looked up. The alpha flag is handed to WebViewDialog as it stands.
   */
  private static void showWebViewDialog(
      FragmentActivity activity,
      Fragment fragment,
      String url,
      boolean alpha,
      long roomId,
      long liveId) {
    HttpUrl httpUrl = HttpUrl.parse(url);
    if (httpUrl == null) {
      return;
    }
    FragmentManager fragmentManager = null;
    if (activity != null) {
      fragmentManager = activity.getSupportFragmentManager();
    } else if (fragment != null) {
      fragmentManager = fragment.getFragmentManager();
    }
    if (fragmentManager == null || TextUtils.isEmpty(url)) {
      Logger.logError("PageRouter", "FragmentManager or url can't be empty.");
      return;
    }
    String newUrl = roomId != 0 ? appendRoomParams(url, roomId, liveId) : appendFullUserParams(url);
    WebViewDialog dialog = WebViewDialog.newInstance(newUrl, alpha);
    dialog.show(fragmentManager, "webViewDialog");
  }

  /**
   * Opening the room is attempted only for a numeric tid, and it is asynchronous. The action is
   * then posted as a sticky event whether or not a room was opened; EventBus keeps the last sticky
   * event of a type, so a subscriber that registers after this call still receives it.
   */
  private static void openLiveWithAction(
      HttpUrl httpUrl,
      Context context,
      LifecycleOwner owner,
      LiveRouterFrom liveRouterFrom) {
    String tid = httpUrl.queryParameter("tid");
    if (!TextUtils.isEmpty(tid)) {
      try {
        openLiveRoomByForeground(context, owner, Long.parseLong(tid), liveRouterFrom);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    // extractUrlParam works on the whole link text, not on one named query key.
    String action = HttpUtils.extractUrlParam(httpUrl.toString());
    if (!TextUtils.isEmpty(action)) {
      EventBus.getDefault().postSticky(new NamedEvent("live_dialog_action", action));
    }
  }

  /**
   * The room opens only when isToLive is exactly "1" and tid is a number. The guest dialog event
   * is posted sticky in every case, so a screen that subscribes later still sees it.
   */
  private  static void openGuestLive(
      HttpUrl httpUrl,
      Context context,
      LifecycleOwner owner,
      LiveRouterFrom liveRouterFrom) {
    String isLive = httpUrl.queryParameter("isToLive");
    String tid = httpUrl.queryParameter("tid");
    if (!TextUtils.isEmpty(isLive) && isLive.equals("1") && !TextUtils.isEmpty(tid)) {
      try {
        long anchorId = Long.parseLong(tid);
        openLiveRoom(context, owner, anchorId, liveRouterFrom);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    EventBus.getDefault().postSticky(new NamedEvent("live_dialog_guest"));
  }

  /**
   * Same isToLive and tid rule as openGuestLive, but the sticky event asks for the chat dialog.
   */
  private static void openChatInLive(
      HttpUrl httpUrl,
      Context context,
      LifecycleOwner owner,
      LiveRouterFrom liveRouterFrom) {
    String isLive = httpUrl.queryParameter("isToLive");
    String tid = httpUrl.queryParameter("tid");
    if (!TextUtils.isEmpty(isLive) && isLive.equals("1") && !TextUtils.isEmpty(tid)) {
      try {
        long anchorId = Long.parseLong(tid);
        openLiveRoom(context, owner, anchorId, liveRouterFrom);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    EventBus.getDefault().postSticky(new NamedEvent("live_dialog_chat"));
  }

  /**
   * A plain post reaches only subscribers registered at that moment, unlike the sticky posts
   * above.
   */
  private static void openWishList() {
    EventBus.getDefault().post(new NamedEvent("live_dialog_wish_list"));
  }

  private static void showGiftBag() {
    EventBus.getDefault().post(new NamedEvent("live_gift_bag"));
  }

  private static void showGiftPanel() {
    EventBus.getDefault().post(new NamedEvent("live_gift_panel"));
  }

  /**
   * Only posts the sticky video-call event; no room is opened from the link.
   */
  private static void openVideoCall(
      HttpUrl httpUrl,
      Context context,
      LifecycleOwner owner,
      LiveRouterFrom liveRouterFrom) {
    EventBus.getDefault().postSticky(new NamedEvent("live_dialog_video_call"));
  }

  /**
   * When the play screen is visible the request goes to it as an event; otherwise a default
   * recharge dialog is shown through the activity's or the fragment's manager, and nothing is
   * shown when neither is available.
   */
  public static void showRechargeDialog(FragmentActivity activity, Fragment fragment) {
    if (RoomStateManager.getInstance().playVisible()) {
      EventBus.getDefault().post(new NamedEvent("live_dialog_recharge"));
    } else {
      FragmentManager fragmentManager = null;
      if (activity != null) {
        fragmentManager = activity.getSupportFragmentManager();
      } else if (fragment != null) {
        fragmentManager = fragment.getFragmentManager();
      }
      if (fragmentManager == null) {
        Logger.logError("PageRouter", "FragmentManager or url can't be empty.");
        return;
      }
      RechargeDialog dialog = RechargeDialog.Factory.createDefault();
      dialog.show(fragmentManager, "RechargeDialog");
    }
  }

  /**
   * A null or non-numeric id makes Long.parseLong throw NumberFormatException, which is printed
   * and no event is posted.
   */
  private static void openLiveProfile(String lid) {
    try {
      long roomId = Long.parseLong(lid);
      EventBus.getDefault().post(new NamedEvent("live_dialog_profile", roomId));
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
  }

  /**
   * Posts a DirtyEvent with true and carries no data from the link.
   */
  private static void postFirstRecharge() {
    EventBus.getDefault().post(new DirtyEvent(true));
  }

  /**
   * The check runs as LiveData observed by owner. Success opens the bind screen with an empty
   * value and true; the F_DUPLICATE code opens the already-bound screen with the country code and
   * phone from the result; any other failure shows the server message.
   */
  private static void checkBindPhone(Context context, LifecycleOwner owner) {
    RetrofitLiveDataClient.createService(LoginService.class)
        .bindPhoneCheck(new BaseParam<>())
        .observe(
        owner,
        result -> {
          if (result.isSuccess()) {
            context.startActivity(
                BindPhoneActivity.getBindIntent(context, "", true));
          } else {
            // When the code is F_DUPLICATE but the result has no data, nothing opens and no toast
            // appears.
            if (result.getCode() == ResultCode.F_DUPLICATE) {
              // 手机号已被绑定
              BindPhoneParam bindPhoneParam = result.getData();
              if (bindPhoneParam != null) {
                context.startActivity(
                    BoundActivity.createIntent(
                        context,
                        new Country(bindPhoneParam.getCountryCode()),
                        bindPhoneParam.getPhone()));
              }
            } else {
              ToastUtils.showShort(context, result.getMessage());
            }
          }
        });
  }

  /**
   * Route entry points that start from a fragment: activity is null, so dialogs use the fragment's
   * manager, and the fragment also serves as the LifecycleOwner. fragment.getContext() is null for
   * a detached fragment, and the helpers then log and return.
   */
  public static void openAgreementUrl(Fragment fragment, String url) {
    routeUrl(
        null,
        fragment,
        fragment.getContext(),
        fragment,
        url,
        0,
        0,
        LiveRouterFrom.entry_agreement);
  }

  public static void openAgreementUrlWithIds(
      Fragment fragment, String url, long roomId, long liveId) {
    routeUrl(
        null,
        fragment,
        fragment.getContext(),
        fragment,
        url,
        roomId,
        liveId,
        LiveRouterFrom.entry_agreement);
  }

  public static void openUrlFromFragment(
      Fragment fragment, String url, LiveRouterFrom liveRouterFrom) {
    routeUrl(
        null,
        fragment,
        fragment.getContext(),
        fragment,
        url,
        0,
        0,
        liveRouterFrom);
  }

  /**
   * Passes the activity as well, so dialogs prefer its support fragment manager, while the context
   * and owner still come from the fragment.
   */
  public static void routeUrlWithFragment(
      FragmentActivity activity, Fragment fragment, String url, long roomId, long liveId) {
    routeUrl(
        activity,
        fragment,
        fragment.getContext(),
        fragment,
        url,
        roomId,
        liveId,
        LiveRouterFrom.entry_agreement);
  }

  public static void routeUrlWithSource(
      FragmentActivity activity,
      Fragment fragment,
      String url,
      long roomId,
      long liveId,
      LiveRouterFrom openSource) {
    routeUrl(
        activity,
        fragment,
        fragment.getContext(),
        fragment,
        url,
        roomId,
        liveId,
        openSource);
  }

  /**
   * Uses the activity as activity, context and owner, which keeps logoutAndOpenLogin's cast valid;
   * no room or live id is passed.
   */
  public static void routeUrlFromActivity(FragmentActivity activity, String url) {
    routeUrl(
        activity,
        null,
        activity,
        activity,
        url,
        0,
        0,
        LiveRouterFrom.entry_agreement);
  }

  /**
   * Same as routeUrlFromActivity but forwards the caller's source to the live-room openers.
   */
  public static void routeUrlActivityFrom(
      FragmentActivity activity, String url, LiveRouterFrom openSource) {
    routeUrl(
        activity,
        null,
        activity,
        activity,
        url,
        0,
        0,
        openSource);
  }
}
