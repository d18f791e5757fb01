package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.vm.RelationViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A blocked user's chat is refused: nothing reaches them; a user reported from the chat reaches the server. */
public class ChatBlockJobsTest extends ChatRun {
    @Test
    public void blockedUsersChatIsRefused() {
        MainActivity main = startAsDana();
        boolean[] blocked = {false};
        new ViewModelProvider(main).get(RelationViewModel.class).setBlack(true, 10001)
                .observe(main, r -> blocked[0] = r.isSuccess());
        assertTrue(MangoHost.idleUntil(() -> blocked[0], 10_000));
        String topic = sendTopicToAlice();
        MangoHost.idleUntil(() -> false, 2_000);
        assertFalse(toAlice.stream().anyMatch(s -> s.contains(topic)));
    }

    @Test
    public void userReportedFromTheChatWithTheReasonPicked() {
        startAsDana();
        ChatActivity chat = openChatWithAlice();
        // The chat's menu: report; the first reason stands picked, and Dana submits it.
        chat.findViewById(R.id.chat_iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chat_more_tv_report).performClick();
        DialogFragment report = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("chatFragment").getChildFragmentManager().findFragmentByTag("reportDialog2");
        assertTrue(MangoHost.idleUntil(() -> report.getDialog() != null
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) report.getDialog().findViewById(R.id.recyclerView)).getAdapter()).getData().isEmpty(), 10_000));
        report.getDialog().findViewById(R.id.text_view3).performClick();
        assertTrue(MangoHost.idleUntil(() -> host.server.log().stream().anyMatch(l -> l.startsWith("report from 10004") && l.contains("/report/chat") && l.contains("Spam")), 10_000));
    }
}
