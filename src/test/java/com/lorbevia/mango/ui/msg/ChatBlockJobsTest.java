/*
 * Exercises blocking, unblocking and reporting from the chat screen under Robolectric, against the
 * server held by the inherited host. Each test starts a session through helpers inherited from
 * ChatRun. It acts through RelationViewModel calls or clicks on the chat's popup menu and dialogs.
 * It checks the outcome by querying /relation/list/black as uid 10004, or by searching the server
 * log. Results arrive asynchronously, so every check polls with MangoHost.idleUntil for up to
 * 10,000 ms.
 */
package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.AppRun;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.me.setting.activity.BlacklistActivity;
import com.lorbevia.mango.ui.me.setting.activity.SettingActivity;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.vm.RelationViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A blocked user's chat is refused: nothing reaches them; blocked users are unblocked; a user reported from the chat reaches the server. */
public class ChatBlockJobsTest extends ChatRun {
    @Test
    public void blockedUsersChatIsRefused() {
        MainActivity main = startAsDana();
        // A one-element array lets the observer lambda write the result, since a captured local
        // must be effectively final.
        boolean[] blocked = {false};
        new ViewModelProvider(main).get(RelationViewModel.class).setBlack(true, 10001)
                .observe(main, r -> blocked[0] = r.isSuccess());
        // The topic is only sent after the block has succeeded, so the negative check below cannot
        // pass just because the message went out first.
        assertTrue(MangoHost.idleUntil(() -> blocked[0], 10_000));
        String topic = sendTopicToAlice();
        // This condition never holds, so the call idles for the full 2,000 ms to give any delivery
        // time to arrive; its result is ignored.
        MangoHost.idleUntil(() -> false, 2_000);
        // Checks that no entry in the inherited toAlice collection contains the topic.
        assertFalse(toAlice.stream().anyMatch(s -> s.contains(topic)));
    }

    @Test
    public void blockedUsersAreUnblockedFromTheBlacklistAndFromTheChat() throws Exception {
        MainActivity main = startAsDana();
        RelationViewModel relations = new ViewModelProvider(main).get(RelationViewModel.class);
        int[] blocked = {0};
        // The counter goes up on any result, success or failure, so the wait below only means that
        // both observers fired.
        relations.setBlack(true, 10001).observe(main, r -> blocked[0]++);
        relations.setBlack(true, 10002).observe(main, r -> blocked[0]++);
        assertTrue(MangoHost.idleUntil(() -> blocked[0] == 2, 10_000));
        // Alice from the chat's menu, which offers to unblock her
        ChatActivity chat = openChatWithAlice();
        chat.findViewById(R.id.chat_iv_more).performClick();
        // Robolectric's application shadow returns the popup opened most recently, which is the
        // menu that the click above opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView unblock = menu.getContentView().findViewById(R.id.chat_more_tv_black);
        // The same menu item toggles between block and unblock, so this waits for the unblock
        // label before clicking it.
        assertTrue(MangoHost.idleUntil(() -> unblock.getText().toString().equals(chat.getString(R.string.msg_black_cancel)), 10_000));
        unblock.performClick();
        // Polls uid 10004's server-side blacklist until uid 10001 no longer appears in it.
        assertTrue(MangoHost.idleUntil(() -> !host.server.as(10004, "/relation/list/black", "{}").contains("\"uid\":10001"), 10_000));
        // Bruno, now alone on the blacklist, from his row
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.v_setting_blacklist).performClick();
        // The blacklist screen is built with what AppRun.nextStarted returns for BlacklistActivity
        // once the settings row has been clicked.
        BlacklistActivity list = Robolectric.buildActivity(BlacklistActivity.class, AppRun.nextStarted(BlacklistActivity.class)).setup().get();
        // The row view loads asynchronously; clicking before it exists would throw on null.
        assertTrue(MangoHost.idleUntil(() -> list.findViewById(R.id.gift_store_view) != null, 10_000));
        list.findViewById(R.id.gift_store_view).performClick();
        assertTrue(MangoHost.idleUntil(() -> !host.server.as(10004, "/relation/list/black", "{}").contains("\"uid\":10002"), 10_000));
        toDana(10002, "hi again");
        toDana(10001, "hi again");
    }

    /** Blocking Alice from the chat's menu while in her fans club: the server asks first, and Dana's yes blocks her. */
    @Test
    public void userBlockedFromTheChatAfterTheServersQuestion() {
        startAsDana();
        // Uid 10001 creates a fans group, which the join request below addresses as group 10001.
        host.server.as(10001, "/fans/create", "{\"name\": \"Alice's fans\", \"nameplate\": \"AF\"}");
        host.server.as(10004, "/fans/join", "{\"fansGroupId\": 10001}");
        ChatActivity chat = openChatWithAlice();
        chat.findViewById(R.id.chat_iv_more).performClick();
        TextView block = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chat_more_tv_black);
        assertTrue(MangoHost.idleUntil(() -> block.getText().toString().equals(chat.getString(R.string.msg_black)), 10_000));
        block.performClick();
        DialogFragment[] asked = new DialogFragment[1];
        // The assignment inside the lambda keeps the found fragment for the click below. Requiring
        // a non-null dialog avoids calling findViewById on a dialog that does not exist yet.
        assertTrue(MangoHost.idleUntil(() -> (asked[0] = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("chatFragment")
                .getChildFragmentManager().findFragmentByTag("reminder_dialog")) != null && asked[0].getDialog() != null, 10_000));
        asked[0].getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        assertTrue(MangoHost.idleUntil(() -> host.server.as(10004, "/relation/list/black", "{}").contains("\"uid\":10001"), 10_000));
    }

    @Test
    public void userReportedFromTheChatWithTheReasonPicked() {
        startAsDana();
        ChatActivity chat = openChatWithAlice();
        // The chat's menu: report; the first reason stands picked, and Dana submits it.
        chat.findViewById(R.id.chat_iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chat_more_tv_report).performClick();
        // The fragment is looked up right after the click, without waiting; only its dialog and
        // data are polled for below.
        DialogFragment report = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("chatFragment").getChildFragmentManager().findFragmentByTag("reportDialog2");
        // The first reason can only be picked once the list adapter holds at least one reason.
        assertTrue(MangoHost.idleUntil(() -> report.getDialog() != null
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) report.getDialog().findViewById(R.id.recyclerView)).getAdapter()).getData().isEmpty(), 10_000));
        report.getDialog().findViewById(R.id.text_view3).performClick();
        // Matches a log line from uid 10004 on /report/chat that names the Spam reason.
        assertTrue(MangoHost.idleUntil(() -> host.server.log().stream().anyMatch(l -> l.startsWith("report from 10004") && l.contains("/report/chat") && l.contains("Spam")), 10_000));
    }
}
