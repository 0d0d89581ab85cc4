/*
 * Checks under Robolectric that starting the app records the application object and completes
 * analytics setup, and that the analytics helpers can be called without throwing. Both tests wait
 * for the shared single-thread pool before looking at analytics, as setup work runs there.
 */
package com.android.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.android.fangkuaixyx.App;
import com.android.fangkuaixyx.ThreadPoolProxyFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartSetsUpAnalyticsOnThePoolThread() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // App.onCreate has already run under Robolectric, so the static holder is this
        // application.
        assertSame(app, App.getApplication());
        awaitPool();
        assertTrue(UMConfigure.getInitStatus());
    }

    /**
     * The pool has one thread, so this returns only after Setting's task has ended.
     */
    private static void awaitPool() throws Exception {
        // An empty task queued behind earlier ones; get waits for it and throws TimeoutException
        // after 30 seconds.
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(30, TimeUnit.SECONDS);
    }

    @Test
    public void analyticsCallsReachTheSdk() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        awaitPool();
        // Each call below passes as long as it does not throw; none of their effects are checked.
        UmStatisticsUtils.closeDefaultStatistics();
        UmStatisticsUtils.enableEncrypt(true);
        UmStatisticsUtils.setScenarioType(app, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UmStatisticsUtils.onPageStart("cash");
        UmStatisticsUtils.onPageEnd("cash");
        UmStatisticsUtils.onEventValue(app, "withdraw", new HashMap<String, String>(), 1);
        UmStatisticsUtils.onKillProcess(app);
    }
}
