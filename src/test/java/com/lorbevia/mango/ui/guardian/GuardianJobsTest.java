/*
 * Buys a guardian of host 10001 through the price dialog and checks the result on the stub
 * server's diamond balances. The shared helper signs in, shows the dialog over the start activity,
 * picks the first price row and confirms. One test expects the charge; the other expects a
 * recharge offer and an unchanged balance.
 */
package com.lorbevia.mango.ui.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.guardian.dialog.GuardianPriceDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Buying a guardian of Alice (10001) from the app's start: the seed's silver guard costs 600 diamonds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class GuardianJobsTest {
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Logs in, opens the silver guard's prices for Alice, picks the first and confirms. */
    private GuardianPriceDialog buySilverGuard(String phone, String pwd) {
        FragmentActivity start = MangoHost.signIn("+1", phone, pwd);
        // Shows the dialog directly instead of navigating to it, for guarded host 10001.
        GuardianPriceDialog prices = GuardianPriceDialog.newInstance("1", 10001, 0);
        prices.show(start.getSupportFragmentManager(), "GuardianPriceDialog");
        RecyclerView list = prices.getDialog().findViewById(R.id.price_list);
        // Waits for the price list to lay out its first row before tapping it.
        assertTrue(MangoHost.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 10_000));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This title text view acts as the confirm control.
        prices.getDialog().findViewById(R.id.title_text_04a4).performClick();
        return prices;
    }

    @Test
    public void buyingAGuardianTakesItsPrice() {
        buySilverGuard("5550004", "dana123");
        // Worked number: 1200 − 600 leaves 600 diamonds for uid 10004 after one purchase.
        assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == 600, 10_000));
    }

    @Test
    public void tooFewDiamondsOfferTheRechargeAndTakeNothing() {
        GuardianPriceDialog prices = buySilverGuard("5550003", "chen123");
        // The recharge dialog is a child of the price dialog, so its child manager is searched.
        assertTrue(MangoHost.idleUntil(() -> prices.getChildFragmentManager().findFragmentByTag("RechargeDialog") != null, 10_000));
        // 300 diamonds is under the 600 price, so the balance must stay at 300: nothing is taken
        // when the purchase is refused.
        assertEquals(300, host.server.diamonds(10003));
    }
}
