package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.vm.RelationViewModel;

import org.junit.Test;

/** A blocked user's chat is refused: nothing reaches them. */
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
}
