package com.lorbevia.mango.ui.audio;

import static com.lorbevia.mango.ui.AppRun.imConnected;
import static com.lorbevia.mango.ui.AppRun.nextStarted;
import static com.lorbevia.mango.ui.AppRun.subscriptions;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.UserRepo;
import com.lorbevia.mango.data.repository.AudioRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.service.Media.MediaService;
import com.lorbevia.mango.service.Media.PlayerController2;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.audio.dialog.GuestInviteDialog;
import com.lorbevia.mango.ui.audio.fragment.AudioContainerFragment;
import com.lorbevia.mango.ui.audio.fragment.AudioFragment;
import com.lorbevia.mango.ui.audio.fragment.AudioUserLiveFinishFragment;
import com.lorbevia.mango.ui.live.fragment.livefinish.HostLiveFinishFragment;
import com.lorbevia.mango.ui.audio.fragment.PlayListFragment;
import com.lorbevia.mango.ui.live.dialog.TicketRequireDialog;
import com.lorbevia.mango.data.model.PartySeat;
import com.lorbevia.mango.data.model.Audio;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.data.model.AudioGuest;
import com.lorbevia.mango.data.model.Popular;
import com.lorbevia.mango.data.repository.FavoriteAudioRepo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.ui.webview.TurntableDialog;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.floatingview.DragView;
import com.lorbevia.mango.vm.AudioViewModel;
import com.lorbevia.mango.vm.LiveViewModel;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/** Party rooms from the app's start: Dana (10004) joins Chen's party (10003). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class PartyRoomJobsTest {
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        // The run's seed: the usual one, with the room's one game on the turntable route to its page.
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/server/seed.json").toPath())).getAsJsonObject();
        seed.getAsJsonArray("games").get(0).getAsJsonObject().addProperty("mangoUrl", "mangolive://turntable?url=https://games.invalid/wheel.html");
        seed.getAsJsonObject("config").addProperty("showUpdatePosition", true); // the more menu's seat mode, its seventh item
        File file = File.createTempFile("seed", ".json");
        Files.writeString(file.toPath(), seed.toString());
        host = MangoHost.start(file);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static AudioFragment audioFragment(FragmentActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioContainerFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof AudioFragment && c.isAdded()) return (AudioFragment) c;
                }
            }
        }
        return null;
    }

    /** The room screen that the app started last. */
    private static <T extends FragmentActivity> T nextRoom(Class<T> screen) {
        T room = Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
        assertTrue(MangoHost.idleUntil(() -> audioFragment(room) != null, 10_000));
        return room;
    }

    private static AudioPlayActivity enterParty() {
        FragmentActivity start = MangoHost.signIn("+1", "5550004", "dana123");
        PageRouter.routeUrlFromActivity(start, "mangolive://live?tid=10003");
        return nextRoom(AudioPlayActivity.class);
    }

    /** A direct child of the view group with the id (a deeper list item may share it). */
    private static View child(View parent, int id) {
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) return group.getChildAt(i);
        }
        return null;
    }

    @Test
    public void joinPartyListensAndQuits() {
        AudioPlayActivity room = enterParty();
        room.onBackPressed();
        assertTrue(MangoHost.idleUntil(room::isFinishing, 10_000));
    }

    /** The room's game entry shows the room's one game and opens it over the room. */
    @Test
    public void gameEntryOpensTheRoomGame() {
        AudioPlayActivity room = enterParty();
        AudioFragment party = audioFragment(room);
        // The room's entry data (its games among them), handed by the room screen to the party.
        assertTrue(MangoHost.idleUntil(() -> new ViewModelProvider(room).get(AudioViewModel.class).getEntryData().getValue() != null, 10_000));
        child(party.getView(), R.id.svga_effect).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TurntableDialog), 10_000));
    }

    /** The host invites Dana to a seat (the host app's call, made with Chen's session); she accepts and the server seats her. */
    @Test
    public void invitedListenerAcceptsAndSits() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MangoHost.signIn("+1", "5550003", "chen123");
        User chen = UserManager.getInstance().getUser();
        new UserRepo().deleteAll();
        UserManager.getInstance().reset();
        AudioPlayActivity room = enterParty();
        User dana = UserManager.getInstance().getUser();
        imConnected(host, "mango/live/10003/ucast/10004");
        Anchor anchor = room.getIntent().getParcelableExtra("anchor");
        UserManager.getInstance().setUser(chen);
        LiveData<ApiResult> invite = new ViewModelProvider(room).get(AudioViewModel.class).sendInvite(anchor.getLive().getLiveId(), 10004);
        UserManager.getInstance().setUser(dana);
        invite.observeForever(result -> { });
        AudioFragment party = audioFragment(room);
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("GuestInviteDialog") != null, 10_000));
        GuestInviteDialog dialog = (GuestInviteDialog) party.getChildFragmentManager().findFragmentByTag("GuestInviteDialog");
        dialog.getDialog().findViewById(R.id.title_text_view).performClick();
        assertTrue(MangoHost.idleUntil(() -> host.server.log().contains("publish mango/live/10003/ucast/10004 LIVE_RTC_ACCEPT"), 10_000));
    }

    /** A listener opens the chat input from the room and sends a line with an emoji; the room's topic brings it into the chat list. */
    @Test
    public void listenerChatsInTheRoom() {
        AudioPlayActivity room = enterParty();
        imConnected(host, "mango/live/10003/ucast/10004");
        AudioFragment party = audioFragment(room);
        child(party.getView(), R.id.live_chat_iv).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("AudioInputDialog") != null, 10_000));
        View input = party.getChildFragmentManager().findFragmentByTag("AudioInputDialog").getView();
        ((TextView) input.findViewById(R.id.remind_edit_text)).setText("hello \uD83D\uDE00");
        input.findViewById(R.id.view_split).performClick();
        PubView chat = party.getView().findViewById(R.id.pub_view);
        // The chat list takes in what arrived every half second.
        assertTrue(MangoHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return chat.getAdapterData().stream().anyMatch(w -> w.getPayloadType() == PayloadType.LIVE_USER_CHAT);
        }, 10_000));
    }

    /** A listener opens the chat input's emoji panel (the room's emoticons) and sends one; the room's topic brings it into the chat list. */
    @Test
    public void listenerSendsAnEmoji() {
        AudioPlayActivity room = enterParty();
        imConnected(host, "mango/live/10003/bcast");
        AudioFragment party = audioFragment(room);
        child(party.getView(), R.id.live_chat_iv).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("AudioInputDialog") != null, 10_000));
        View input = party.getChildFragmentManager().findFragmentByTag("AudioInputDialog").requireView();
        ((CompoundButton) input.findViewById(R.id.emoji_cb)).setChecked(true);
        RecyclerView emojis = input.findViewById(R.id.emoji_rv);
        assertTrue(MangoHost.idleUntil(() -> emojis.getAdapter().getItemCount() > 0, 10_000));
        item(emojis, 0).findViewById(R.id.emojiFrame).performClick();
        PubView chat = party.getView().findViewById(R.id.pub_view);
        assertTrue(MangoHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return chat.getAdapterData().stream().anyMatch(w -> w.getPayloadType() == PayloadType.LIVE_EMOTE);
        }, 10_000));
    }

    /** Android binds the app's player service for a host's party; Robolectric leaves that to its host. */
    private static void bindPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent player = new Intent(app, MediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(player, new ComponentName(app, MediaService.class),
                Robolectric.setupService(MediaService.class).onBind(player));
    }

    /** Chen hosts his party. */
    private static AudioFragment hostParty() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES);
        bindPlayer();
        FragmentActivity start = MangoHost.signIn("+1", "5550003", "chen123");
        PageRouter.routeUrlFromActivity(start, "mangolive://live?tid=10003");
        return audioFragment(nextRoom(AudioPushActivity.class));
    }

    /** Bruno goes live from Main's go-live button as a party with four camera seats (his live settings' party tab). */
    private AudioPushActivity goLiveWithFourCamSeats() {
        Set<String> subscribed = subscriptions(host);
        PageRouter.routeUrlFromActivity(MangoHost.signIn("+55", "5550002", "bruno123"), "mangolive://golive");
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(nextStarted(MainActivity.class)); // singleTask: the running one gets the route
        FragmentActivity settings = Robolectric.buildActivity(LivePushActivity.class, nextStarted(LivePushActivity.class)).setup().get();
        assertTrue(MangoHost.idleUntil(() -> settings.findViewById(R.id.first_recycler_view) != null, 10_000));
        ((ViewPager) settings.findViewById(R.id.view_pager)).setCurrentItem(1); // the party tab
        RecyclerView seatModes = settings.findViewById(R.id.first_recycler_view);
        assertTrue(MangoHost.idleUntil(() -> seatModes.getAdapter().getItemCount() > 1, 10_000));
        item(seatModes, 1).performClick(); // nine camera seats, four ...
        ((TextView) settings.findViewById(R.id.edit_text)).setText("Bruno's party");
        settings.findViewById(R.id.location_text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the start request goes out 500 ms after the click
        bindPlayer();
        AudioPushActivity room = nextRoom(AudioPushActivity.class);
        assertTrue(MangoHost.idleUntil(() -> subscribed.contains("mango/live/10002/bcast"), 10_000));
        return room;
    }

    /** Bruno goes live as a party with four camera seats (his live settings' party tab); Dana takes a seat and turns her camera on, and his room shows her video in her seat. */
    @Test
    public void hostOpensCameraSeatsAndAGuestsVideoShows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MangoHost.signIn("+1", "5550004", "dana123");
        User dana = UserManager.getInstance().getUser();
        new UserRepo().deleteAll();
        UserManager.getInstance().reset();
        AudioPushActivity room = goLiveWithFourCamSeats();
        User bruno = UserManager.getInstance().getUser();
        UserManager.getInstance().setUser(dana);
        AudioViewModel hers = new ViewModelProvider(room).get(AudioViewModel.class);
        LiveData<ApiResult> sit = hers.sendInvite(room.getLiveId(), 10004), camera = hers.sendPartyVideoOn(room.getLiveId(), true);
        UserManager.getInstance().setUser(bruno);
        sit.observeForever(seated -> camera.observeForever(on -> { }));
        RecyclerView seats = audioFragment(room).requireView().findViewById(R.id.party_cam_layer).findViewById(R.id.listView);
        assertTrue(MangoHost.idleUntil(() -> seatOf(seats, 10004) != null && seatOf(seats, 10004).getUser().video(), 10_000));
    }

    /** Bruno, live with four camera seats, switches to nine from the more menu's seat mode: his room shows the nine (the four's list goes with its panel),
     *  and the server's party list has the new room type. */
    @Test
    public void hostSwitchesToNineCameraSeats() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AudioFragment party = audioFragment(goLiveWithFourCamSeats());
        child(party.getView(), R.id.more_iv).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("AudioMoreDialog") != null, 10_000));
        item(party.getChildFragmentManager().findFragmentByTag("AudioMoreDialog").requireView().findViewById(R.id.recycler_view1), 6).performClick(); // the seat mode
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("PartyCamSettingDialog") != null, 10_000));
        View modes = party.getChildFragmentManager().findFragmentByTag("PartyCamSettingDialog").requireView();
        item(modes.findViewById(R.id.cam_setting_rv), 0).performClick(); // nine camera seats
        modes.findViewById(R.id.cam_switch_tv).performClick();
        RecyclerView nine = party.requireView().findViewById(R.id.party_cam_layer).findViewById(R.id.gridView);
        assertTrue(MangoHost.idleUntil(() -> nine.isShown() && nine.getAdapter().getItemCount() == 9 && !party.requireView().findViewById(R.id.listView).isShown(), 10_000));
        assertTrue(host.server.as(10004, "/main/list/party", "{}").contains("\"partyRoomType\":1"));
    }

    /** A dialog's window gets no frame here: the test lays its view out as a phone's screen would. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 960);
    }

    /** A list's item, scrolled to and laid out. */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chen hosts his party and opens an item of its more menu. */
    private static AudioFragment hostMoreItem(int item) {
        AudioFragment party = hostParty();
        child(party.getView(), R.id.more_iv).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("AudioMoreDialog") != null, 10_000));
        RecyclerView items = party.getChildFragmentManager().findFragmentByTag("AudioMoreDialog").getView().findViewById(R.id.recycler_view1);
        item(items, item).performClick();
        return party;
    }

    /** The host opens the music panel from the party's more menu. */
    @Test
    public void hostOpensTheMusicPanel() {
        AudioFragment party = hostMoreItem(0); // music is the first item
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("MusicDialog") != null, 10_000));
    }

    /** The host adds a song of the device's (MediaStore) to his play list and plays it: the room's RTC engine mixes the file in; the music control pauses it and plays on. */
    @Test
    public void hostPlaysALocalSong() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        Files.write(song.toPath(), new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0});
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(new String[] {"_id", "_data", "_display_name", "artist", "duration"});
                rows.addRow(new Object[] {1, song.getPath(), "Party Song.mp3", "Chen", 180_000});
                return rows;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        AudioFragment party = hostMoreItem(0); // music is the first item
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("MusicDialog") != null, 10_000));
        Fragment music = party.getChildFragmentManager().findFragmentByTag("MusicDialog");
        // Opening the panel scans the device's songs; the scan shows its animation for two seconds first.
        RecyclerView found = ((View) music.requireView().findViewById(R.id.add_submit_tv).getParent()).findViewById(R.id.list_rv);
        assertTrue(MangoHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return found.getAdapter().getItemCount() > 0;
        }, 10_000));
        Fragment favorites = music.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof PlayListFragment && f.requireArguments().getInt("play_list_type") == 0).findFirst().get();
        favorites.requireView().findViewById(R.id.music_add_tv).performClick();
        item(found, 0).performClick();
        music.requireView().findViewById(R.id.add_submit_tv).performClick();
        item(favorites.requireView().findViewById(R.id.recycler_view_09ff), 0).performClick();
        assertTrue(MangoHost.idleUntil(() -> PlayerController2.getInstance().isPlaying() && song.getPath().equals(PlayerController2.getInstance().getCurrentMusic().getFile()), 10_000));
        // From the music control (the party's floating music button) the play button pauses the song and the next button plays on.
        party.requireView().findViewById(R.id.music_floating_view).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("MusicControlDialog") != null, 10_000));
        View control = party.getChildFragmentManager().findFragmentByTag("MusicControlDialog").requireView();
        control.findViewById(R.id.play_button).performClick();
        assertTrue(MangoHost.idleUntil(() -> PlayerController2.getInstance().getPlaybackState() == PlaybackStateCompat.STATE_PAUSED, 10_000));
        control.findViewById(R.id.next_button).performClick();
        assertTrue(MangoHost.idleUntil(() -> PlayerController2.getInstance().isPlaying(), 10_000));
    }

    /** The host shares a song of his favorites from the music panel's share page: uploaded and shared, it shows in the panel's shared songs. */
    @Test
    public void hostSharesASong() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        Files.write(song.toPath(), new byte[] {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0});
        AudioFragment party = hostMoreItem(0); // music is the first item
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("MusicDialog") != null, 10_000));
        Audio favorite = new Audio();
        favorite.setTitle("Party Song");
        favorite.setFile(song.getPath());
        new FavoriteAudioRepo().save(favorite);
        View music = party.getChildFragmentManager().findFragmentByTag("MusicDialog").requireView();
        music.findViewById(R.id.image_view4_0b7a).performClick(); // the share page
        View share = (View) music.findViewById(R.id.text_view_0b7d).getParent();
        item(share.findViewById(R.id.list_rv), 0).performClick();
        share.findViewById(R.id.text_view_0b7d).performClick();
        assertTrue(MangoHost.idleUntil(() -> music.findViewById(R.id.list_upload_rv).isShown(), 10_000)); // shared: the uploaded page
        music.findViewById(R.id.back_iv).performClick();
        ((ViewPager) music.findViewById(R.id.list_vp)).setCurrentItem(1); // the shared songs
        Fragment shared = party.getChildFragmentManager().findFragmentByTag("MusicDialog").getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlayListFragment && f.requireArguments().getInt("play_list_type") == 1).findFirst().get();
        RecyclerView list = shared.requireView().findViewById(R.id.recycler_view_09ff);
        assertTrue(MangoHost.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().anyMatch(p -> "Party Song".equals(((Popular) p).getName())), 10_000));
    }

    /** The host picks a background from the party's more menu; the server publishes it to the room. */
    @Test
    public void hostChangesTheBackground() {
        AudioFragment party = hostMoreItem(1); // the background is the second item
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("AudioBackgroundDialog") != null, 10_000));
        RecyclerView backgrounds = ((DialogFragment) party.getChildFragmentManager().findFragmentByTag("AudioBackgroundDialog")).getDialog().findViewById(R.id.background_rv);
        assertTrue(MangoHost.idleUntil(() -> backgrounds.getAdapter().getItemCount() > 0, 10_000));
        item(backgrounds, 1).performClick();
        assertTrue(MangoHost.idleUntil(() -> host.server.log().contains("publish mango/live/10003/bcast LIVE_PARTY_BG"), 10_000));
    }

    /** The host edits the room notice from his room; the server stores it and tells the room. */
    @Test
    public void hostEditsTheNotice() {
        FragmentActivity room = hostParty().requireActivity();
        room.findViewById(R.id.image_view7).performClick();
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("RoomNoticeDialog") != null, 10_000));
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomNoticeDialog")).getDialog().findViewById(R.id.text_view1).performClick();
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("RoomInfoDialog") != null, 10_000));
        View editor = room.getSupportFragmentManager().findFragmentByTag("RoomInfoDialog").requireView();
        ((TextView) editor.findViewById(R.id.edit_et)).setText("Welcome to the party");
        editor.findViewById(R.id.hint_text_0c0b).performClick();
        assertTrue(MangoHost.idleUntil(() -> host.server.log().contains("publish mango/live/10003/bcast LIVE_SYS_TEXT"), 10_000));
    }

    /** The host switches free join off from the room info sheet; the server changes the room's mode and tells the room. */
    @Test
    public void hostChangesTheRoomMode() {
        FragmentActivity room = hostParty().requireActivity();
        child(((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0), R.id.bottom_bar).performClick();
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("RoomInfoDialog") != null, 10_000));
        room.getSupportFragmentManager().findFragmentByTag("RoomInfoDialog").requireView().findViewById(R.id.fifth_image).performClick();
        assertTrue(MangoHost.idleUntil(() -> host.server.log().contains("publish mango/live/10003/bcast LIVE_INTERACTIVE_CHANGE"), 10_000));
    }

    /** Chen makes Dana an administrator of his party; she opens its room info sheet, which shows his notice, and her own room's cached settings stay as they were. */
    @Test
    public void managerSeesTheHostsNotice() {
        host.server.as(10003, "/party/notify/edit", "{\"notify\":\"Chen's house rules\"}");
        host.server.as(10003, "/party/mode/change", "{\"mode\":1}");
        host.server.as(10003, "/live/user/setadmin", "{\"tid\":10004,\"onoff\":true}");
        AudioPlayActivity room = enterParty();
        assertTrue(MangoHost.idleUntil(() -> new ViewModelProvider(room).get(AudioViewModel.class).getEntryData().getValue() != null, 10_000));
        room.findViewById(R.id.iv_audience).performClick();
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("RoomInfoDialog") != null, 10_000));
        TextView notice = room.getSupportFragmentManager().findFragmentByTag("RoomInfoDialog").requireView().findViewById(R.id.first_text_08d7);
        assertTrue(MangoHost.idleUntil(() -> "Chen's house rules".equals(notice.getText().toString()), 10_000));
        assertTrue(AudioRepo.getInstance().getFreeJoin());
    }

    /** The host picks a seat mode from the more menu's seat settings (two, nine, twelve, fifteen, thirty) and his room takes it in. */
    private AudioFragment hostPicksSeats(int mode) {
        AudioFragment party = hostMoreItem(6);
        imConnected(host, "mango/live/10003/bcast");
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("PartySeatSettingDialog") != null, 10_000));
        View dialog = party.getChildFragmentManager().findFragmentByTag("PartySeatSettingDialog").requireView();
        item(dialog.findViewById(R.id.recycler_view_0b4d), mode).performClick();
        dialog.findViewById(R.id.text_view_0c43).performClick();
        return party;
    }

    /** The host picks twelve seats; the server changes the seats and tells the room, whose party then has twelve. */
    @Test
    public void hostChangesTheSeatMode() {
        AudioFragment party = hostPicksSeats(2);
        // The room's news of it sets the party's seats to twelve (the host and eleven).
        assertTrue(MangoHost.idleUntil(() -> new ViewModelProvider(party.requireActivity()).get(AudioViewModel.class).getSeatMode() == 11, 10_000));
    }

    /** The host picks thirty seats; his party shows them (the host's and twenty-nine). */
    @Test
    public void hostPicksThirtySeatsAndTheyShow() {
        RecyclerView seats = hostPicksSeats(4).requireView().findViewById(R.id.recycler_seats);
        assertTrue(MangoHost.idleUntil(() -> seats.getAdapter().getItemCount() == 30, 10_000));
        assertTrue(item(seats, 29).findViewById(R.id.avatar_pav).isShown());
    }

    /** That user, signed in and out again: a guest whose own calls a test makes from the room. */
    private static User guest(String phone, String password) {
        MangoHost.signIn("+1", phone, password);
        User user = UserManager.getInstance().getUser();
        new UserRepo().deleteAll();
        UserManager.getInstance().reset();
        return user;
    }

    /** That user's own call (their app's, made with their session from this room), waited for until it succeeds (or, with fails, until it fails). */
    private static void callAs(User guest, FragmentActivity room, Function<ViewModelProvider, LiveData<? extends ApiResult>> call) {
        callAs(guest, room, call, false);
    }

    private static void callAs(User guest, FragmentActivity room, Function<ViewModelProvider, LiveData<? extends ApiResult>> call, boolean fails) {
        User user = UserManager.getInstance().getUser();
        UserManager.getInstance().setUser(guest);
        LiveData<? extends ApiResult> sent = call.apply(new ViewModelProvider(room));
        UserManager.getInstance().setUser(user);
        ApiResult[] result = new ApiResult[1];
        sent.observeForever(r -> result[0] = r);
        assertTrue(MangoHost.idleUntil(() -> result[0] != null && result[0].isSuccess() != fails, 10_000));
    }

    /** Chen hosts his party and Dana takes a seat in it (her own call, as an invited listener's accept makes it). */
    private AudioPushActivity hostWithDanaSeated() {
        User dana = guest("5550004", "dana123");
        AudioPushActivity room = (AudioPushActivity) hostParty().requireActivity();
        imConnected(host, "mango/live/10003/bcast");
        callAs(dana, room, vm -> vm.get(AudioViewModel.class).sendInvite(room.getLiveId(), 10004));
        return room;
    }

    /** That user's seat in a party's seat list, or null. */
    private static PartySeat seatOf(RecyclerView seats, long uid) {
        for (Object seat : ((BaseQuickAdapter<?, ?>) seats.getAdapter()).getData()) {
            if (((PartySeat) seat).getUser() != null && ((PartySeat) seat).getUser().getUid() == uid) return (PartySeat) seat;
        }
        return null;
    }

    /** The host taps Dana's seat and mutes her from her card; the room's news of it shows her seat muted. */
    @Test
    public void hostMutesAGuestFromTheirCard() {
        AudioFragment party = audioFragment(hostWithDanaSeated());
        RecyclerView seats = party.requireView().findViewById(R.id.recycler_seats);
        assertTrue(MangoHost.idleUntil(() -> seatOf(seats, 10004) != null, 10_000));
        item(seats, ((BaseQuickAdapter<?, ?>) seats.getAdapter()).getData().indexOf(seatOf(seats, 10004))).findViewById(R.id.avatar_pav).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("AudioProfileDialog") != null, 10_000));
        party.getChildFragmentManager().findFragmentByTag("AudioProfileDialog").requireView().findViewById(R.id.follow_icon).performClick();
        assertTrue(MangoHost.idleUntil(() -> seatOf(seats, 10004).getUser().isMute(), 10_000));
    }

    /** The host's seat manager (its dialog laid out). */
    private static DialogFragment seatManager(FragmentActivity room) {
        child(((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0), R.id.audio_manage_cl).performClick();
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("audio_manage_dialog") != null, 10_000));
        DialogFragment manager = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("audio_manage_dialog");
        layOut(manager.requireView());
        return manager;
    }

    /** A guest list dialog's tab (0 the seat requests, 1 the seated guests): its list. */
    private static RecyclerView guestTab(DialogFragment dialog, int tab) {
        ((ViewPager) dialog.requireView().findViewById(R.id.manage_vp)).setCurrentItem(tab);
        assertTrue(MangoHost.idleUntil(() -> dialog.getChildFragmentManager().getFragments().size() > tab, 10_000));
        return dialog.getChildFragmentManager().getFragments().get(tab).requireView().findViewById(R.id.recycler_view);
    }

    /** That user's row in a guest list, or null. */
    private static View row(RecyclerView guests, long uid) {
        List<?> data = ((BaseQuickAdapter<?, ?>) guests.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((AudioGuest) data.get(i)).getUid() == uid) return item(guests, i);
        }
        return null;
    }

    /** Dana takes a seat (her own call, as an invited listener's accept makes it); the host mutes it from the seat manager, whose row then shows it muted. */
    @Test
    public void hostMutesASeat() {
        RecyclerView seats = guestTab(seatManager(hostWithDanaSeated()), 1);
        assertTrue(MangoHost.idleUntil(() -> row(seats, 10004) != null, 10_000));
        row(seats, 10004).findViewById(R.id.pin_icon).performClick();
        assertTrue(MangoHost.idleUntil(() -> row(seats, 10004).findViewById(R.id.pin_icon).isSelected(), 10_000));
    }

    /** Dana and Erin ask for seats (their own calls); from the seat manager the host accepts Dana, who sits, rejects Erin and hangs Dana up. */
    @Test
    public void hostAcceptsRejectsAndHangsUpFromTheSeatManager() {
        User dana = guest("5550004", "dana123"), erin = guest("5550005", "erin123");
        AudioFragment party = hostParty();
        AudioPushActivity room = (AudioPushActivity) party.requireActivity();
        imConnected(host, "mango/live/10003/bcast");
        callAs(dana, room, vm -> vm.get(AudioViewModel.class).sendJoin(room.getLiveId(), -1));
        callAs(erin, room, vm -> vm.get(AudioViewModel.class).sendJoin(room.getLiveId(), -1));
        DialogFragment manager = seatManager(room);
        RecyclerView requests = guestTab(manager, 0), seats = party.requireView().findViewById(R.id.recycler_seats);
        assertTrue(MangoHost.idleUntil(() -> row(requests, 10004) != null && row(requests, 10005) != null, 10_000));
        row(requests, 10004).findViewById(R.id.agree_iv).performClick();
        assertTrue(MangoHost.idleUntil(() -> seatOf(seats, 10004) != null && row(requests, 10004) == null, 10_000));
        row(requests, 10005).findViewById(R.id.close_icon).performClick();
        assertTrue(MangoHost.idleUntil(() -> row(requests, 10005) == null, 10_000));
        RecyclerView seated = guestTab(manager, 1);
        assertTrue(MangoHost.idleUntil(() -> row(seated, 10004) != null, 10_000));
        row(seated, 10004).findViewById(R.id.kick_iv).performClick();
        assertTrue(MangoHost.idleUntil(() -> seatOf(seats, 10004) == null && row(seated, 10004) == null, 10_000));
    }

    /** Dana, seated (her own call, as an invited listener's accept makes it), leaves her seat from the room's seated list and is a listener again;
     *  she accepts Chen's next invitation (his call) and sits, and when he hangs her up she is told so and is a listener again;
     *  she asks for a seat, and when he rejects her (his call, as his seat manager's reject makes it) she is told so and can ask again. */
    @Test
    public void seatedListenerLeavesFromTheSeatedList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        User chen = guest("5550003", "chen123");
        AudioPlayActivity room = enterParty();
        imConnected(host, "mango/live/10003/ucast/10004");
        long liveId = room.getIntent().<Anchor>getParcelableExtra("anchor").getLive().getLiveId();
        View join = room.findViewById(R.id.btn_join), onSeat = room.findViewById(R.id.iv_toggle_way); // the join button, and the seated one that takes its place
        callAs(UserManager.getInstance().getUser(), room, vm -> vm.get(AudioViewModel.class).sendInvite(liveId, 10004));
        assertTrue(MangoHost.idleUntil(() -> onSeat.getVisibility() == View.VISIBLE, 10_000));
        room.findViewById(R.id.iv_join_seat).performClick();
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("AudioApplyDialog") != null, 10_000));
        DialogFragment list = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("AudioApplyDialog");
        layOut(list.requireView());
        RecyclerView seated = guestTab(list, 1);
        assertTrue(MangoHost.idleUntil(() -> row(seated, 10004) != null, 10_000));
        row(seated, 10004).findViewById(R.id.kick_iv).performClick();
        assertTrue(MangoHost.idleUntil(() -> row(seated, 10004) == null && join.getVisibility() == View.VISIBLE, 10_000));
        list.dismissAllowingStateLoss();
        callAs(chen, room, vm -> vm.get(AudioViewModel.class).sendInvite(liveId, 10004));
        AudioFragment party = audioFragment(room);
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("GuestInviteDialog") != null, 10_000));
        ((DialogFragment) party.getChildFragmentManager().findFragmentByTag("GuestInviteDialog")).getDialog().findViewById(R.id.title_text_view).performClick();
        assertTrue(MangoHost.idleUntil(() -> onSeat.getVisibility() == View.VISIBLE, 10_000));
        callAs(chen, room, vm -> vm.get(AudioViewModel.class).sendKick(liveId, 10004));
        assertTrue(MangoHost.idleUntil(() -> join.getVisibility() == View.VISIBLE && toastShows(room, R.string.audio_kick_tips), 10_000));
        join.performClick();
        assertTrue(MangoHost.idleUntil(() -> join.getVisibility() == View.GONE, 10_000)); // her request waits
        callAs(chen, room, vm -> vm.get(AudioViewModel.class).sendReject(liveId, 10004));
        assertTrue(MangoHost.idleUntil(() -> join.getVisibility() == View.VISIBLE && toastShows(room, R.string.request_broadcaster_rejcet_by_host_tips), 10_000));
    }

    /** Whether the room's toast shows that text. */
    private static boolean toastShows(FragmentActivity room, int text) {
        Fragment toast = room.getSupportFragmentManager().findFragmentByTag("ToastDialog");
        return toast != null && room.getString(text).equals(toast.requireArguments().getString("toast_message"));
    }

    /** The host taps his party's first guest seat, empty, and picks an action of its seat dialog. */
    private static void seatAction(AudioFragment party, int action) {
        RecyclerView seats = party.requireView().findViewById(R.id.recycler_seats);
        item(seats, 1).findViewById(R.id.avatar_pav).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("SeatManageDialog") != null, 10_000));
        ((DialogFragment) party.getChildFragmentManager().findFragmentByTag("SeatManageDialog")).getDialog().findViewById(action).performClick();
    }

    /** The host shuts an empty seat, which Dana then can't take (her own call), and opens it again. */
    @Test
    public void hostShutsAnEmptySeatAndOpensIt() throws Exception {
        User dana = guest("5550004", "dana123");
        AudioFragment party = hostParty();
        imConnected(host, "mango/live/10003/bcast");
        RecyclerView seats = party.requireView().findViewById(R.id.recycler_seats);
        seatAction(party, R.id.text_view4); // shut the seat
        assertTrue(MangoHost.idleUntil(() -> ((PartySeat) ((BaseQuickAdapter<?, ?>) seats.getAdapter()).getItem(1)).isLock(), 10_000));
        long liveId = ((AudioPushActivity) party.requireActivity()).getLiveId();
        callAs(dana, party.requireActivity(), vm -> vm.get(AudioViewModel.class).sendJoin(liveId, 1), true);
        Thread.sleep(1_000); // the seat takes a second tap only a second after the first
        seatAction(party, R.id.text_view6); // open it
        assertTrue(MangoHost.idleUntil(() -> !((PartySeat) ((BaseQuickAdapter<?, ?>) seats.getAdapter()).getItem(1)).isLock(), 10_000));
    }

    /** Whether every guest seat of the party (those after the host's) is shut, or with shut false, open. */
    private static boolean guestSeatsShut(RecyclerView seats, boolean shut) {
        return ((BaseQuickAdapter<?, ?>) seats.getAdapter()).getData().stream().skip(1).allMatch(seat -> ((PartySeat) seat).isLock() == shut);
    }

    /** The host shuts all seats from an empty seat's dialog, after which Dana can't sit (her own call), and opens them all again. */
    @Test
    public void hostShutsAllSeatsAndOpensThem() throws Exception {
        User dana = guest("5550004", "dana123");
        AudioFragment party = hostParty();
        imConnected(host, "mango/live/10003/bcast");
        RecyclerView seats = party.requireView().findViewById(R.id.recycler_seats);
        seatAction(party, R.id.text_view3); // shut all
        assertTrue(MangoHost.idleUntil(() -> guestSeatsShut(seats, true), 10_000));
        long liveId = ((AudioPushActivity) party.requireActivity()).getLiveId();
        callAs(dana, party.requireActivity(), vm -> vm.get(AudioViewModel.class).sendInvite(liveId, 10004), true);
        Thread.sleep(1_000); // the seat takes a second tap only a second after the first
        seatAction(party, R.id.text_view5); // open all
        assertTrue(MangoHost.idleUntil(() -> guestSeatsShut(seats, false), 10_000));
    }

    /** Erin sits in Chen's party (her own call); Dana (1200 diamonds) opens the gift panel, picks Erin's seat and sends her two sports cars (500 each); a third is more than she has, and the recharge is offered. */
    @Test
    public void listenerSendsGiftsToASeatedGuest() {
        User erin = guest("5550005", "erin123");
        AudioPlayActivity room = enterParty();
        imConnected(host, "mango/live/10003/bcast");
        long liveId = room.getIntent().<Anchor>getParcelableExtra("anchor").getLive().getLiveId();
        callAs(erin, room, vm -> vm.get(AudioViewModel.class).sendInvite(liveId, 10005));
        AudioFragment party = audioFragment(room);
        assertTrue(MangoHost.idleUntil(() -> seatOf(party.requireView().findViewById(R.id.recycler_seats), 10005) != null, 10_000));
        child(party.getView(), R.id.svga_gift).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("AudioGiftDialog") != null, 10_000));
        DialogFragment panel = (DialogFragment) party.getChildFragmentManager().findFragmentByTag("AudioGiftDialog");
        layOut(panel.requireView());
        RecyclerView guests = panel.requireView().findViewById(R.id.gift_seat_recycler_view);
        assertTrue(MangoHost.idleUntil(() -> guests.getAdapter().getItemCount() > 0, 10_000));
        List<?> seated = ((BaseQuickAdapter<?, ?>) guests.getAdapter()).getData();
        for (int i = 0; i < seated.size(); i++) { // Erin alone is picked
            if (((GuestLiveUser) seated.get(i)).isSelected() != (((GuestLiveUser) seated.get(i)).getUid() == 10005)) item(guests, i).performClick();
        }
        RecyclerView[] gifts = new RecyclerView[1];
        assertTrue(MangoHost.idleUntil(() -> {
            for (Fragment f : panel.getChildFragmentManager().getFragments()) {
                if (gifts[0] == null && f.getView() != null && f.requireArguments().getParcelableArrayList("gift") != null) gifts[0] = f.requireView().findViewById(R.id.giftRecyclerView);
            }
            return gifts[0] != null && gifts[0].getAdapter().getItemCount() > 3;
        }, 10_000));
        List<?> all = ((BaseQuickAdapter<?, ?>) gifts[0].getAdapter()).getData();
        View car = item(gifts[0], all.indexOf(all.stream().filter(g -> "Sports car".equals(((Gift) g).getName())).findFirst().get()));
        for (long left : new long[] {700, 200}) {
            car.findViewById(R.id.left_icon).performClick();
            assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == left, 10_000));
        }
        car.findViewById(R.id.left_icon).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("RechargeDialog") != null, 10_000));
    }

    /** Whether the room shows that end page (the page its party's container puts up). */
    private static boolean showsEndPage(FragmentActivity room, Class<?> page) {
        return room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AudioContainerFragment
                && page.isInstance(f.getChildFragmentManager().findFragmentById(R.id.fl_fragment)));
    }

    /** Chen opens his party anew behind a ticket: Dana is asked for it before entry and pays it in diamonds. */
    @Test
    public void ticketPartyIsPaidInDiamondsBeforeEntry() {
        host.server.as(10003, "/live/on", "{\"secret\": true, \"ticketPrice\": 100, \"partyOnParams\": {\"maxPosition\": 8, \"partyRoomType\": 0}}");
        FragmentActivity start = MangoHost.signIn("+1", "5550004", "dana123");
        PageRouter.routeUrlFromActivity(start, "mangolive://live?tid=10003");
        FragmentActivity room = Robolectric.buildActivity(AudioPlayActivity.class, nextStarted(AudioPlayActivity.class)).setup().get();
        Fragment[] ticket = new Fragment[1];
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AudioContainerFragment
                && (ticket[0] = f.getChildFragmentManager().findFragmentById(R.id.fl_fragment)) instanceof TicketRequireDialog && ticket[0].getView() != null), 10_000));
        ticket[0].requireView().findViewById(R.id.live_ticket_ll_ok).performClick();
        assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == 1100, 10_000));
    }

    /** The host ends his party from the quit dialog and its confirm; the server ends it and he sees the end page. */
    @Test
    public void hostEndsThePartyAndSeesTheEndPage() {
        endParty(hostParty().requireActivity());
    }

    /** The host's page is recreated after his party ended (a rotation, or the process restored): it closes on its saved end page and does not enter the party again. */
    @Test
    public void hostsPageRecreatedAfterTheEndClosesWithoutEnteringAgain() {
        FragmentActivity room = hostParty().requireActivity();
        imConnected(host, "mango/live/10003/bcast");
        endParty(room);
        Set<String> subscribed = subscriptions(host);
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(room, saved);
        AudioPushActivity again = Robolectric.buildActivity(AudioPushActivity.class, room.getIntent()).setup(saved).get();
        assertTrue(again.isFinishing());
        assertFalse(MangoHost.idleUntil(() -> subscribed.contains("mango/live/10003/bcast"), 3_000));
    }

    /** Ends the host's party from the quit dialog and its confirm, and waits for his end page. */
    private static void endParty(FragmentActivity room) {
        room.onBackPressed();
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("QuitRoomDialog") != null, 10_000));
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("QuitRoomDialog")).getDialog().findViewById(R.id.disband_cl).performClick();
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("confirmDialog") != null, 10_000));
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("confirmDialog")).getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        assertTrue(MangoHost.idleUntil(() -> showsEndPage(room, HostLiveFinishFragment.class), 10_000));
    }

    /** Chen ends his party (the host app's call, made with his session) while Dana listens; she sees the listener's end page. */
    @Test
    public void listenerSeesTheEndPageWhenThePartyEnds() {
        User chen = guest("5550003", "chen123");
        AudioPlayActivity room = enterParty();
        imConnected(host, "mango/live/10003/bcast");
        long liveId = room.getIntent().<Anchor>getParcelableExtra("anchor").getLive().getLiveId();
        callAs(chen, room, vm -> vm.get(LiveViewModel.class).stopLive(liveId));
        assertTrue(MangoHost.idleUntil(() -> showsEndPage(room, AudioUserLiveFinishFragment.class), 10_000));
    }

    /** The host opens the room games by their route (as the room's web options do) and chooses the dice; the room's news of it opens the game in his room. */
    @Test
    public void hostChoosesARoomGameAndItOpens() {
        AudioFragment party = hostParty();
        imConnected(host, "mango/live/10003/bcast");
        PageRouter.routeUrlFromActivity(party.requireActivity(), "mangolive://gamelist");
        assertTrue(MangoHost.idleUntil(() -> party.getChildFragmentManager().findFragmentByTag("PartyGameSettingDialog") != null, 10_000));
        RecyclerView games = party.getChildFragmentManager().findFragmentByTag("PartyGameSettingDialog").requireView().findViewById(R.id.recycler_view_041d);
        assertTrue(MangoHost.idleUntil(() -> games.getAdapter().getItemCount() > 0, 10_000));
        item(games, 0).findViewById(R.id.parent).performClick();
        assertTrue(MangoHost.idleUntil(() -> party.getParentFragmentManager().findFragmentByTag("webViewDialog") != null, 10_000));
    }

    /** Chen chooses the dice (the host app's call, made with his session) while Dana listens; the game opens in her room. */
    @Test
    public void listenerSeesTheChosenRoomGameOpen() {
        User chen = guest("5550003", "chen123");
        AudioPlayActivity room = enterParty();
        imConnected(host, "mango/live/10003/bcast");
        long liveId = room.getIntent().<Anchor>getParcelableExtra("anchor").getLive().getLiveId();
        callAs(chen, room, vm -> vm.get(LiveViewModel.class).useGameRoom(1, liveId));
        assertTrue(MangoHost.idleUntil(() -> audioFragment(room).getParentFragmentManager().findFragmentByTag("webViewDialog") != null, 10_000));
    }

    /** Minimizing leaves the room to the floating window over the next screen; tapping it goes back in. */
    @Test
    public void minimizedRoomFloatsAndReopens() {
        AudioPlayActivity room = enterParty();
        room.findViewById(R.id.iv_minimize).performClick();
        assertTrue(MangoHost.idleUntil(room::isFinishing, 10_000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        View[] floating = new View[1];
        assertTrue(MangoHost.idleUntil(() -> {
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof DragView) floating[0] = content.getChildAt(i);
            }
            return floating[0] != null;
        }, 10_000));
        ((ViewGroup) floating[0]).getChildAt(1).performClick();
        nextRoom(AudioPlayActivity.class);
    }
}
