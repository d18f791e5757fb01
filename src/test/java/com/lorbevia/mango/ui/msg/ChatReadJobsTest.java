/*
 * Checks that opening a request marks it read. Alice sends two messages, and the test waits until
 * the request row counts 2 unread. It then taps the row and waits until three badges are all
 * hidden: the row's unread count, the tab's count_text_view and Main's Messages dot.
 */
package com.lorbevia.mango.ui.msg;

import static com.lorbevia.mango.ui.AppRun.shows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.msg.fragment.RequestsMsgFragment;

import org.junit.Test;

/** A conversation opened from the Messages tab is read: its row and the tab's counts show no unread messages after. */
public class ChatReadJobsTest extends ChatRun {
    @Test
    public void openingAChatReadsItsMessages() throws Exception {
        // requestFromAlice always sends "hi dana" first, so with "are you there" the row should
        // reach an unread count of 2.
        MainActivity main = requestFromAlice("are you there");
        assertTrue(MangoHost.idleUntil(() -> shows(row(main, RequestsMsgFragment.class, 10001).findViewById(R.id.tv_msg_unread), "2"), 10_000));
        row(main, RequestsMsgFragment.class, 10001).performClick();
        // The tab's count view is looked up once, outside the polling lambda, and then re-checked
        // on each poll.
        View count = msgTab(main).getView().findViewById(R.id.count_text_view);
        assertTrue(MangoHost.idleUntil(() -> {
            View alice = row(main, RequestsMsgFragment.class, 10001);
            return alice != null && alice.findViewById(R.id.tv_msg_unread).getVisibility() != View.VISIBLE
                    && count.getVisibility() != View.VISIBLE && main.findViewById(R.id.image_view4).getVisibility() != View.VISIBLE;
        }, 10_000));
    }
}
