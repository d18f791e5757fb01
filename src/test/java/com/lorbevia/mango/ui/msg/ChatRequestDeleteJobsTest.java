package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.repository.ChatInfoRepo;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.msg.fragment.RequestsMsgFragment;

import org.junit.Test;

/** A request deleted on the Messages tab's requests page (long press, then the dialog's delete) leaves the list and the chat database. */
public class ChatRequestDeleteJobsTest extends ChatRun {
    @Test
    public void requestDeletedLeavesTheListAndTheDatabase() throws Exception {
        MainActivity main = requestFromAlice();
        row(main, RequestsMsgFragment.class, 10001).performLongClick();
        DialogFragment[] dialog = {null};
        assertTrue(MangoHost.idleUntil(() -> (dialog[0] = (DialogFragment) msgTab(main).getChildFragmentManager().findFragmentByTag("deleteMsgDialog")) != null
                && dialog[0].getDialog() != null, 10_000));
        // The dialog's delete is the view the code names cancel (as in MsgFragment).
        dialog[0].getDialog().findViewById(R.id.tv_delete_person_cancel).performClick();
        assertTrue(MangoHost.idleUntil(() -> !listed(main, RequestsMsgFragment.class, 10001)
                && new ChatInfoRepo().loadChatInfos(10004, 10001, 0, 20).isEmpty(), 10_000));
    }
}
