package com.lorbevia.mango.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.repository.LocationRepo;
import com.lorbevia.mango.event.SelectedEvent;
import com.lorbevia.mango.service.lbs.LocationInfo;
import com.lorbevia.mango.ui.home.activity.CountryLiveActivity;
import com.lorbevia.mango.ui.home.activity.GameCenterActivity2;
import com.lorbevia.mango.ui.home.activity.GameShopActivity;
import com.lorbevia.mango.ui.home.activity.RankActivity;
import com.lorbevia.mango.ui.home.activity.SearchActivity;
import com.lorbevia.mango.ui.home.fragment.AudioLiveFragment;
import com.lorbevia.mango.ui.home.fragment.ExploreFragment;
import com.lorbevia.mango.ui.home.fragment.FollowLiveFragment;
import com.lorbevia.mango.ui.home.fragment.HotLiveFragment;
import com.lorbevia.mango.ui.home.fragment.NearbyLiveFragment;
import com.lorbevia.mango.ui.home.fragment.NewLiveFragment;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.fragment.LiveFragment;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.ui.login.activity.PhoneNumberActivity;
import com.lorbevia.mango.ui.login.activity.PhonePwdLoginActivity;
import com.lorbevia.mango.ui.me.MeFragment;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.ui.widget.VersionDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** Main and what it opens, for a user who signed in with a password (seeded: Alice, who follows Bruno and lets the app locate her), with a newer build on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.lorbevia.mango.MangoApplication.class)
public class MainJobsTest {
    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The run's seed: the usual one, with Alice (10001) following Bruno (10002, live), and a host who isn't live among her recommendations.
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/server/seed.json").toPath())).getAsJsonObject();
        JsonArray follows = new JsonArray();
        follows.add(10002);
        seed.getAsJsonArray("users").get(0).getAsJsonObject().add("follows", follows);
        seed.getAsJsonArray("users").get(4).getAsJsonObject().addProperty("anchor", true); // Erin (10005) hosts, and isn't live
        File file = File.createTempFile("seed", ".json");
        Files.writeString(file.toPath(), seed.toString());
        run = new AppRun(file);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        run.server.releaseBuild(com.lorbevia.mango.BuildConfig.VERSION_CODE + 1);
        LoginActivity login = run.start(LoginActivity.class, LoginActivity.getStartIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        run.click(login, R.id.linear_layout4);
        PhoneNumberActivity number = run.follow(login, PhoneNumberActivity.class);
        run.until(() -> ((android.widget.TextView) number.findViewById(R.id.tv_country_code)).length() > 0);
        run.type(number, R.id.edt_phone_number, "5550001");
        run.click(number, R.id.tv_action);
        PhonePwdLoginActivity pwd = run.follow(number, PhonePwdLoginActivity.class);
        run.type(pwd, R.id.edt_pwd, "alice123");
        run.click(pwd, R.id.tv_login);
        main = run.follow(pwd, MainActivity.class);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private Fragment tab(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Main opens on Home with the hot list from the server, and the tab bar switches tabs. */
    @Test
    public void mainShowsHomeListAndSwitchesTabs() {
        run.until(() -> tab("0") != null && tab("0").isVisible());
        RecyclerView hot = main.findViewById(R.id.anchorRv);
        run.until(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        run.click(main, R.id.constraintLayout4);
        assertTrue(tab("1") instanceof ExploreFragment);
        run.click(main, R.id.frameLayout4);
        assertTrue(tab("3") instanceof MeFragment);
    }

    /** The server's newer build makes Main offer the update. */
    @Test
    public void versionCheckOffersUpdate() {
        run.until(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VersionDialog));
    }

    /** Search finds a seeded user by name. */
    @Test
    public void searchFindsUser() {
        SearchActivity search = run.start(SearchActivity.class, new Intent(main, SearchActivity.class));
        run.type(search, R.id.home_search_keyword, "Bruno");
        RecyclerView list = search.findViewById(R.id.home_search_result_list);
        run.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** A mangolive:// link goes through PageRouter to its screen; an http one to the web page. */
    @Test
    public void routerOpensGameCentreAndWebPage() {
        PageRouter.routeUrlFromActivity(main, "mangolive://game");
        Intent game = run.next(main);
        assertEquals(GameCenterActivity2.class.getName(), game.getComponent().getClassName());
        GameCenterActivity2 centre = run.start(GameCenterActivity2.class, game);
        assertNotNull(centre);
        PageRouter.routeUrlFromActivity(main, "mangolive://webview?url=" + run.server.baseUrl() + "/agreement.html");
        Intent web = run.next(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    /** The ranks screen loads the day's ranking from the server (no gifts yet: the empty list, not the error view, under the top three). */
    @Test
    public void ranksLoadFromServer() {
        RankActivity ranks = run.start(RankActivity.class, RankActivity.createIntent(main, 0, null));
        RecyclerView list = ranks.findViewById(R.id.recycler_view_0a8c);
        run.until(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() == 1);
        ViewGroup empty = (ViewGroup) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyView();
        assertTrue(empty.getChildCount() == 1 && !(empty.getChildAt(0) instanceof NetErrorView));
    }

    /** The ranks screen's country arrow opens the country picker, which shows the server's hot countries (the US and Brazil). */
    @Test
    public void ranksCountryArrowOpensThePicker() {
        RankActivity ranks = run.start(RankActivity.class, RankActivity.createIntent(main, 0, null));
        run.until(() -> { // the picker takes the countries loaded so far: opened again until they are in
            View arrow = ranks.findViewById(R.id.bottom_image_0a88);
            if (arrow == null) return false;
            arrow.performClick();
            android.widget.PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (!(picker instanceof com.lorbevia.mango.ui.popup.country.CountryPopupWindow)) return false;
            if (((RecyclerView) picker.getContentView().findViewById(R.id.rv_country)).getAdapter().getItemCount() == 2) return true;
            picker.dismiss();
            return false;
        });
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the picker's rows are laid out
        assertTrue(ranks.findViewById(R.id.bottom_image_0a88).isSelected());
    }

    /** The shown row at this position of a list with this id (a layout may hold an unused list of the same id). */
    private RecyclerView.ViewHolder row(android.app.Activity a, int list, int position) {
        RecyclerView.ViewHolder[] found = new RecyclerView.ViewHolder[1];
        run.until(() -> (found[0] = row(a.getWindow().getDecorView(), list, position)) != null);
        return found[0];
    }

    private static RecyclerView.ViewHolder row(android.view.View v, int list, int position) {
        if (v.getId() == list && v instanceof RecyclerView && ((RecyclerView) v).findViewHolderForAdapterPosition(position) != null) {
            return ((RecyclerView) v).findViewHolderForAdapterPosition(position);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView.ViewHolder found = row(((ViewGroup) v).getChildAt(i), list, position);
            if (found != null) return found;
        }
        return null;
    }

    /** Tapping a live row of the hot list opens that host's room, which the server lets the user enter (Bruno, 10002, is live); its top bar shows the host, and the next room's after a swipe up. */
    @Test
    public void hotListRowOpensLiveRoom() {
        row(main, R.id.home_live_rv, 1).itemView.performClick();
        LivePlayActivity room = run.follow(main, LivePlayActivity.class);
        run.until(() -> run.server.log().contains("entry: 10001 lid 10002"));
        run.until(() -> "Bruno".equals(topBarName(room)));
        View container = room.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        run.until(() -> guide(container) != null);
        guide(container).performClick(); // the swipe guide, shown once
        View slide = container.findViewById(R.id.slide_ll);
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 0}}) {
            slide.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the cover's slide
        run.deliver(room);
        run.until(() -> "Alice".equals(topBarName(room)));
    }

    private static View guide(View v) {
        if (v instanceof com.lorbevia.mango.ui.widget.LiveSlideGuide && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = guide(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The host's name in the room's top bar. */
    private static String topBarName(LivePlayActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof LiveFragment && c.getView() != null) return ((TextView) c.requireView().findViewById(R.id.tv_username)).getText().toString();
            }
        }
        return null;
    }

    /** The home banner shows the server's banner, and a tap follows its link (a route to the game centre). */
    @Test
    public void homeBannerOpensItsLink() {
        run.until(() -> main.findViewById(R.id.home_banner) != null && main.findViewById(R.id.home_banner).isShown());
        Banner<?, ?> banner = main.findViewById(R.id.home_banner);
        run.until(() -> banner.getRealCount() == 1);
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        assertEquals(GameCenterActivity2.class.getName(), run.next(main).getComponent().getClassName());
    }

    /** Explore lists the countries with hosts live; a country opens its own live list (Brazil: Bruno alone). */
    @Test
    public void countryOpensItsLives() {
        run.click(main, R.id.constraintLayout4);
        row(main, R.id.recycler_country, 1).itemView.performClick();
        CountryLiveActivity country = run.follow(main, CountryLiveActivity.class);
        androidx.viewpager.widget.ViewPager pages = country.findViewById(R.id.pager_vpr);
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        run.until(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(R.id.anchorRv)).getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> lives = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.anchorRv)).getAdapter();
        assertEquals(1, lives.getData().size());
        assertEquals(10002, ((com.lorbevia.mango.data.model.Anchor) lives.getItem(0)).getUserBase().getUid());
    }

    /** A country whose hosts went off after Explore listed it opens on the recommended live hosts instead (Chen's party), under their header. */
    @Test
    public void countryWithNoLiveHostsOffersTheRecommendedHosts() {
        run.click(main, R.id.constraintLayout4);
        View brazil = row(main, R.id.recycler_country, 1).itemView;
        run.server.as(10002, "/live/off", "{}"); // Bruno goes off
        brazil.performClick();
        CountryLiveActivity country = run.follow(main, CountryLiveActivity.class);
        androidx.viewpager.widget.ViewPager pages = country.findViewById(R.id.pager_vpr);
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        run.until(() -> shows(page, R.id.anchorRv, 10003));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.requireView().findViewById(R.id.anchorRv)).getAdapter()).getHeaderLayoutCount());
    }

    /** The game centre's shop lists the server's items, and exchanging one asks the server (Alice has no points: refused). */
    @Test
    public void gameShopListsAndExchanges() {
        GameCenterActivity2 centre = run.start(GameCenterActivity2.class, GameCenterActivity2.getStartIntent(main));
        run.until(() -> centre.findViewById(R.id.shop_icon).isShown());
        run.click(centre, R.id.shop_icon);
        GameShopActivity shop = run.follow(centre, GameShopActivity.class);
        row(shop, R.id.recycler_view, 0).itemView.findViewById(R.id.buy_button).performClick();
        run.until(() -> shop.getSupportFragmentManager().findFragmentByTag("GameShopExchangeDialog") != null);
        ((DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("GameShopExchangeDialog")).getDialog().findViewById(R.id.label3).performClick();
        run.until(() -> shop.getSupportFragmentManager().findFragmentByTag("GameShopToastDialog") instanceof DialogFragment);
        DialogFragment answer = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("GameShopToastDialog");
        run.until(() -> answer.getDialog() != null && AppRun.shows(answer.getDialog().getWindow().getDecorView(), "not enough points"));
    }

    /** With enough points, exchanging the shop's item succeeds: the server takes the points and the shop shows its answer and the new balance. */
    @Test
    public void gameShopExchangesWithEnoughPoints() {
        run.server.givePoints(10001, 50);
        GameCenterActivity2 centre = run.start(GameCenterActivity2.class, GameCenterActivity2.getStartIntent(main));
        run.until(() -> centre.findViewById(R.id.shop_icon).isShown());
        run.click(centre, R.id.shop_icon);
        GameShopActivity shop = run.follow(centre, GameShopActivity.class);
        run.until(() -> "50".contentEquals(((android.widget.TextView) shop.findViewById(R.id.bold_title_text)).getText()));
        row(shop, R.id.recycler_view, 0).itemView.findViewById(R.id.buy_button).performClick();
        run.until(() -> shop.getSupportFragmentManager().findFragmentByTag("GameShopExchangeDialog") != null);
        ((DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("GameShopExchangeDialog")).getDialog().findViewById(R.id.label3).performClick();
        run.until(() -> shop.getSupportFragmentManager().findFragmentByTag("GameShopToastDialog") instanceof DialogFragment
                && "0".contentEquals(((android.widget.TextView) shop.findViewById(R.id.bold_title_text)).getText()));
    }

    /** Taps the Home tab's page tab at this index, as a user does, and gives its page of this type (or that page's own page). */
    private <T extends Fragment> T homePage(int index, Class<T> type) {
        run.until(() -> tab("0") != null && tab("0").getView() != null);
        com.flyco.tablayout.SlidingTabLayout tabs = tab("0").getView().findViewById(R.id.tab_layout_0516);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        return type.cast(page(tab("0").getChildFragmentManager(), type));
    }

    private static Fragment page(FragmentManager pages, Class<?> type) {
        for (Fragment f : pages.getFragments()) {
            Fragment found = type.isInstance(f) ? f : page(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the page's list of this id shows a row of this host's room. */
    private static boolean shows(Fragment page, int list, long uid) {
        RecyclerView rows = page.getView() == null ? null : page.getView().findViewById(list);
        BaseQuickAdapter<?, ?> lives = rows == null ? null : (BaseQuickAdapter<?, ?>) rows.getAdapter();
        for (int i = 0; lives != null && i < lives.getData().size(); i++) {
            if (((com.lorbevia.mango.data.model.Anchor) lives.getItem(i)).getUserBase().getUid() == uid
                    && rows.findViewHolderForAdapterPosition(i + lives.getHeaderLayoutCount()) != null) return true;
        }
        return false;
    }

    /** The hot page's area dialog offers the server's hot areas; picking one reloads the list for it (the US: Alice, not Bruno of Brazil). */
    @Test
    public void hotListReloadsForPickedArea() {
        HotLiveFragment hot = homePage(1, HotLiveFragment.class);
        run.until(() -> shows(hot, R.id.home_live_rv, 10002));
        hot.getView().findViewById(R.id.optionIv).performClick();
        run.until(() -> hot.getChildFragmentManager().findFragmentByTag("LiveAreaDialog") instanceof DialogFragment);
        DialogFragment areas = (DialogFragment) hot.getChildFragmentManager().findFragmentByTag("LiveAreaDialog");
        RecyclerView.ViewHolder[] us = new RecyclerView.ViewHolder[1];
        run.until(() -> areas.getView() != null && (us[0] = row(areas.getView(), R.id.third_list, 0)) != null);
        us[0].itemView.performClick();
        run.until(() -> shows(hot, R.id.home_live_rv, 10001) && !shows(hot, R.id.home_live_rv, 10002));
    }

    /** The New page lists the server's new hosts' rooms (Bruno's). */
    @Test
    public void newPageListsLives() {
        NewLiveFragment page = homePage(3, NewLiveFragment.class);
        run.until(() -> shows(page, R.id.anchorRv, 10002));
    }

    /** The Nearby page lists the rooms near the user once the location service reports its fix (stored as the service stores it: Robolectric's Geocoder has no addresses). */
    @Test
    public void nearbyPageListsLives() {
        NearbyLiveFragment page = homePage(4, NearbyLiveFragment.class);
        LocationInfo fix = new LocationInfo();
        fix.setLatitude(40.7);
        fix.setLongitude(-74.0);
        fix.setTimestamp(System.currentTimeMillis());
        new LocationRepo().save(fix);
        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectedEvent(true));
        // without the locating header, which stays over the recommended hosts when no nearby list comes
        run.until(() -> shows(page, R.id.anchorRv, 10002) && ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.anchorRv)).getAdapter()).getHeaderLayoutCount() == 0);
    }

    /** The Follow page lists the live rooms of the hosts the user follows (Bruno). */
    @Test
    public void followPageListsFollowedLives() {
        FollowLiveFragment page = homePage(0, FollowLiveFragment.class);
        run.until(() -> shows(page, R.id.anchorRv, 10002));
    }

    /** Main started anew when no followed host is live: the Follow page offers the recommended hosts who are live (Chen's party; Erin isn't live), and Main stays up. */
    @Test
    public void followPageRecommendsLiveHostsWhenNoFollowedHostIsLive() {
        run.server.as(10002, "/live/off", "{}"); // Bruno goes off
        main = run.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FollowLiveFragment page = homePage(0, FollowLiveFragment.class);
        run.until(() -> page.getView() != null);
        RecyclerView list = page.requireView().findViewById(R.id.anchorRv);
        run.until(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // down past the recommendations' header to the last host
        run.until(() -> shows(page, R.id.anchorRv, 10003));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    /** The Party page lists the server's party rooms (Chen's, 10003). */
    @Test
    public void partyPageListsPartyRooms() {
        AudioLiveFragment page = homePage(2, AudioLiveFragment.class);
        run.until(() -> shows(page, R.id.anchorRv, 10003));
    }
}
