/*
 * Robolectric tests that drive ActivityHb and its two dialogs through real clicks, then check the
 * counters kept by BidToolsPreference, the list's rows, toasts and dialog state. Each test builds
 * a fresh activity with start(), and Robolectric gives each test a fresh application, so stored
 * counters begin unset. The calls list records dialog listener callbacks in order, so a test can
 * assert which ones fired. Tests idle the main looper after clicks whose checked result depends on
 * queued work, such as the close button's three-second delay.
 */
package com.android.fangkuaixyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.dialog.NextHbDialog;
import com.android.dialog.PlayFailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityHbTest {
    /**
     * BidToolsPreference reads and writes through this application context, so values the activity
     * stores can be read back here.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time and only
     * holds callbacks fired in the current test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * setup() runs the activity up to resumed and visible, so the layout and the RecyclerView rows
     * exist before any click.
     */
    private ActivityHb start() {
        return Robolectric.buildActivity(ActivityHb.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the rows currently attached to the RecyclerView, not the adapter's data, so it sees
     * what is laid out on screen.
     */
    private static List<String> ids(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rob_info_list);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ids.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_hb_id)).getText().toString());
        }
        return ids;
    }

    /**
     * The type picks the dialog's variant; type 1 and type 0 show different titles in the tests
     * below. Only next() is recorded, as "next".
     */
    private NextHbDialog showPacket(Activity activity, int type) {
        NextHbDialog dialog = new NextHbDialog(activity, new NextHbDialog.NextListener() {
            @Override
            public void next() {
                calls.add("next");
            }
        }, type);
        dialog.show();
        return dialog;
    }

    @Test
    public void firstVisitSeedsTheCountersAndListsSixPackets() {
        ActivityHb activity = start();
        // On a first visit the stored look count is seeded to 7 and the screen shows 3 tries left.
        assertEquals("7", BidToolsPreference.getLookCount(context));
        assertEquals("3", text(activity, R.id.tv_rob_last_count));
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.rob_info_list)).getAdapter().getItemCount());
        for (String id : ids(activity)) {
            // Each id may start with non-digits but must end in exactly five digits.
            assertTrue(id, id.matches("\\D*\\d{5}"));
        }
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeShowsNewIdsAfterTheVideo() {
        ActivityHb activity = start();
        List<String> before = ids(activity);
        activity.findViewById(R.id.iv_change_next).performClick();
        // Runs whatever the click queued on the main looper, so the list is compared only after
        // the change has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(before, ids(activity));
    }

    @Test
    public void addTurnsALookIntoATryUntilNoneAreLeft() {
        ActivityHb activity = start();
        activity.findViewById(R.id.iv_add_chance).performClick();
        // One add moves a look into a try: looks go from 7 to 6 and tries from 3 to 4.
        assertEquals("6", BidToolsPreference.getLookCount(context));
        assertEquals("4", text(activity, R.id.tv_rob_last_count));
        BidToolsPreference.setLookCount(context, "0");
        activity.findViewById(R.id.iv_add_chance).performClick();
        assertEquals("今日次数已用完，请明日再来!", ShadowToast.getTextOfLatestToast());
        // With no looks left, the click only shows the toast, and the stored today count stays at
        // 4, matching the tries shown.
        assertEquals("4", BidToolsPreference.getTodayCount(context));
    }

    @Test
    public void robbingUsesATryAndOpensThePacketDialog() {
        ActivityHb activity = start();
        RecyclerView list = activity.findViewById(R.id.rob_info_list);
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each rob costs one try, so the label reads 2 after the first click and 1 after the
            // second.
            assertEquals(String.valueOf(2 - i), text(activity, R.id.tv_rob_last_count));
            assertTrue(ShadowDialog.getLatestDialog() instanceof NextHbDialog);
            ShadowDialog.getLatestDialog().dismiss();
        }
        View opened = list.getChildAt(0);
        assertEquals("已抢", ((TextView) opened.findViewById(R.id.tv_hb_state)).getText().toString());
        // Clicking a row already marked as robbed uses no try: the today count stays at 1.
        opened.performClick();
        assertEquals("1", BidToolsPreference.getTodayCount(context));
        BidToolsPreference.setTodayCount(context, "0");
        // With the today count forced to 0, an unrobbed row gives the toast and opens no dialog.
        list.getChildAt(2).performClick();
        assertEquals("今日次数已用完，请明日再来!", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the one dismissed in the loop, so it is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "de")
    public void openingThePacketCreditsItsMoneyAndContinues() {
        NextHbDialog dialog = showPacket(start(), 1);
        assertEquals("获得登录红包", ((TextView) dialog.findViewById(R.id.tv_hongbao_gongxi)).getText().toString());
        assertEquals("每日登录可获得红包", ((TextView) dialog.findViewById(R.id.tv_pass_bottom)).getText().toString());
        dialog.findViewById(R.id.iv_login_hb_open).performClick();
        double money = Double.parseDouble(BidToolsPreference.getMoney(context));
        // The credited amount is stored as a string and lies between 0.10 and 0.50 inclusive; the
        // dialog shows that same value, compared with zero tolerance.
        assertTrue(money >= 0.10 && money <= 0.50);
        assertEquals(money, Double.parseDouble(((TextView) dialog.findViewById(R.id.tv_double_money)).getText().toString()), 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_login_hb_detail).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_login_hb_show).getVisibility());
        dialog.findViewById(R.id.btn_continue_game).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("next"), calls);
    }

    @Test
    public void closeAppearsAfterThreeSecondsAndLeadsOnOnlyOnceOpened() {
        NextHbDialog dialog = showPacket(start(), 0);
        assertEquals("恭喜过关，获得红包", ((TextView) dialog.findViewById(R.id.tv_hongbao_gongxi)).getText().toString());
        View close = dialog.findViewById(R.id.iv_login_close);
        assertEquals(View.GONE, close.getVisibility());
        // Advancing the looper clock by three seconds runs the delayed step that makes the close
        // button visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(dialog.isShowing());
        // Closing before opening does not call next(); instead an ad is shown, and the first log
        // line under the tag TTAdCsjUtils names which kind.
        assertTrue(calls.isEmpty());
        String shown = ShadowLog.getLogsForTag("TTAdCsjUtils").get(0).msg;
        assertTrue(shown, shown.equals("full screen video shown") || shown.equals("express ad shown"));

        dialog = showPacket(start(), 0);
        dialog.findViewById(R.id.iv_login_hb_open).performClick();
        dialog.findViewById(R.id.iv_login_close).performClick();
        // Once the packet has been opened, close leads on and next() fires exactly once.
        assertEquals(List.of("next"), calls);
    }

    @Test
    public void levelFailedReplaysOrSkips() {
        Activity activity = start();
        PlayFailDialog.OnPlayFailListener listener = new PlayFailDialog.OnPlayFailListener() {
            @Override
            public void onReplay() {
                calls.add("replay");
            }

            @Override
            public void onJump() {
                calls.add("jump");
            }
        };
        // A new dialog is made for each button; each click dismisses it and calls the matching
        // listener method, so calls ends as replay then jump.
        for (int id : new int[]{R.id.iv_replay_game, R.id.iv_jump_pass}) {
            PlayFailDialog dialog = new PlayFailDialog(activity, listener);
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("replay", "jump"), calls);
    }
}
