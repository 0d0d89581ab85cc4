/*
 * Runs the cash-out screen and its dialogs under Robolectric and checks the stored values behind
 * them. A request is checked against the chosen amount, then the network, then the clock, and only
 * on the hour opens ProgressDialog. That dialog counts a queue down and, unless cancelled or
 * backed out of, ends in CashEndDialog with random figures whose ranges are checked.
 * Time-dependent branches read the clock around each step and accept the outcome that matches it.
 */
package com.android.fangkuaixyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.dialog.CashEndDialog;
import com.android.dialog.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityCashTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ActivityCash start() {
        // setup takes the activity through create, start and resume, so its views show the stored
        // values.
        return Robolectric.buildActivity(ActivityCash.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredBalanceAndBackCloses() {
        // With nothing stored the balance shows as "0.00"; a stored "1.5" shows with two decimals
        // as "1.50".
        assertEquals("0.00", ((TextView) start().findViewById(R.id.tv_user_gold_num)).getText().toString());
        BidToolsPreference.setMoney(context, "1.5");
        ActivityCash activity = start();
        assertEquals("1.50", ((TextView) activity.findViewById(R.id.tv_user_gold_num)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestChecksTheChosenAmountAgainstTheBalance() {
        BidToolsPreference.setMoney(context, "1");
        ActivityCash activity = start();
        // The third option is chosen and the first unchecked; with a balance of 1 the request ends
        // in the insufficient-balance toast.
        activity.findViewById(R.id.radio_button_three).performClick();
        assertFalse(((RadioButton) activity.findViewById(R.id.radio_button_one)).isChecked());
        activity.findViewById(R.id.cash_gif).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestWithoutNetworkIsRefused() {
        BidToolsPreference.setMoney(context, "1");
        ActivityCash activity = start();
        // No active network stops the request at the no-network toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.cash_gif).performClick();
        assertEquals("未检测到网络链接，请检查网络!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestWithEnoughBalanceGoesAheadOnlyOnTheHour() {
        // 0.3 is enough for the default option, so the click passes the balance check and reaches
        // the time check.
        BidToolsPreference.setMoney(context, "0.3");
        ActivityCash activity = start();
        String before = Utils.getSimpleTime();
        activity.findViewById(R.id.cash_gif).performClick();
        if (!before.equals(Utils.getSimpleTime())) {
            return; // the minute changed during the click, so either branch is right
        }
        // "00" is the first minute of the hour; only then does the queue dialog open, otherwise a
        // toast says requests are only on the hour.
        if (before.equals("00")) {
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        } else {
            assertEquals("只有整点可以申请提现", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void queueCountsDownThenShowsTheResult() {
        ProgressDialog dialog = new ProgressDialog(start());
        dialog.show();
        int count = Integer.parseInt(text(dialog, R.id.tv_count));
        assertTrue(count >= 600 && count <= 800);
        boolean onTheHour = Utils.getSimpleTime().equals("00");
        // idle runs the tasks already due: one countdown step that takes off 1 to 10.
        shadowOf(Looper.getMainLooper()).idle();
        int next = Integer.parseInt(text(dialog, R.id.tv_count));
        assertTrue(count - next >= 1 && count - next <= 10);
        // On the hour the queue keeps going and 61 seconds of clock finish it; off the hour the
        // first step already closed it.
        if (onTheHour) {
            assertTrue(dialog.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        assertFalse(dialog.isShowing());
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end instanceof CashEndDialog);
        int money = Integer.parseInt(text(end, R.id.tv_money));
        int perPerson = Integer.parseInt(text(end, R.id.tv_people));
        // Both figures are random: the total from 990 to 1009 and a per-person share between an
        // eighth and a third of it in integer division, e.g. 125 to 333 for 1000.
        assertTrue(money >= 990 && money <= 1009);
        assertTrue(perPerson >= money / 8 && perPerson <= money / 3);
        end.findViewById(R.id.tv_cancl).performClick();
        assertFalse(end.isShowing());
    }

    @Test
    public void cancelStopsTheQueueWithoutAResult() {
        ProgressDialog dialog = new ProgressDialog(start());
        dialog.show();
        // Cancel, and below the back key, stop the countdown: after 61 seconds no result dialog
        // has opened, so the latest dialog is still the queue.
        dialog.findViewById(R.id.tv_cancl).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        ProgressDialog backed = new ProgressDialog(start());
        backed.show();
        backed.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(backed.isShowing());
        assertSame(backed, ShadowDialog.getLatestDialog());
    }

    @Test
    public void storedUserDataReadsBackPerDay() {
        // Unset values read as null for the uuid and "0" for the balance.
        assertNull(BidToolsPreference.getUuid(context));
        assertEquals("0", BidToolsPreference.getMoney(context));
        BidToolsPreference.setUnionId(context, "u1");
        BidToolsPreference.setUuid(context, "id1");
        BidToolsPreference.setUsername(context, "name");
        BidToolsPreference.setMoney(context, "1.5");
        // addMoney adds to the stored balance as a number: 1.5 plus 0.25 is stored as "1.75".
        BidToolsPreference.addMoney(context, 0.25);
        BidToolsPreference.setLookCount(context, "6");
        BidToolsPreference.setTodayCount(context, "4");
        BidToolsPreference.setLoginAd(context, true);
        assertEquals("u1", BidToolsPreference.getUnionId(context));
        assertEquals("id1", BidToolsPreference.getUuid(context));
        assertEquals("name", BidToolsPreference.getUsername(context));
        assertEquals("1.75", BidToolsPreference.getMoney(context));
        assertEquals("6", BidToolsPreference.getLookCount(context));
        assertEquals("4", BidToolsPreference.getTodayCount(context));
        assertTrue(BidToolsPreference.getLoginAd(context));
        // the daily values are kept under today's date
        assertTrue(context.getSharedPreferences("bidtools", Context.MODE_PRIVATE).getAll()
                .keySet().containsAll(java.util.Arrays.asList(Utils.getSimpleDate() + "count",
                        Utils.getSimpleDate() + "today", Utils.getSimpleDate() + "login")));
    }
}
