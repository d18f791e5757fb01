package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.ui.msg.fragment.FriendsMsgFragment;
import com.lorbevia.mango.ui.msg.fragment.RequestsMsgFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Dana opens a request from the requests page and answers it: the chat is established and moves to the friends page. */
public class ChatRequestReplyJobsTest extends ChatRun {
    @Test
    public void requestAnsweredMovesToTheFriendsPage() throws Exception {
        MainActivity main = requestFromAlice();
        row(main, RequestsMsgFragment.class, 10001).performClick();
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(ChatActivity.class.getName()));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Alice wrote first, so Dana's chat offers the input (not the topics of a chat nobody began).
        EditText input = chat.findViewById(R.id.input_edit);
        assertTrue(MangoHost.idleUntil(() -> input.isShown(), 10_000));
        input.setText("hi alice");
        chat.findViewById(R.id.send_button).performClick();
        assertTrue(MangoHost.idleUntil(() -> toAlice.stream().anyMatch(s -> s.contains("hi alice"))
                && listed(main, FriendsMsgFragment.class, 10001) && !listed(main, RequestsMsgFragment.class, 10001), 10_000));
    }
}
