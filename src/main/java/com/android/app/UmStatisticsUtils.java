/*
 * Thin static wrappers over Umeng's MobclickAgent, plus the app keys and default channel passed to
 * it. Setting calls initUmConfig and then closeDefaultStatistics on a background thread. After
 * that, screens report sessions through the onResume and onPause pair and page time through the
 * onPageStart and onPageEnd pair.
 */
package com.android.app;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟统计相关接口的封装
 */

public class UmStatisticsUtils {

    //Release
    public final static String APP_KEY_RELEASE = "YOUR_UMENG_APP_KEY";
    //Debug
    public final static String APP_KEY_DEBUG = "YOUR_UMENG_DEBUG_APP_KEY";
    //默认渠道
    public final static String APP_CHANNEL_DEF = "tingWan";
    //默认微信分享key
    public final static String APP_KEY_WEIXIN_APPID = "";
    public final static String APP_KEY_WEIXIN_APPSECRET = "";

    /**
     * Wraps the key and channel with the context in a UMAnalyticsConfig and starts MobclickAgent
     * with it; Setting passes the release key here.
     */
    public static void initUmConfig(Context context, String key, String channel) {
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, key,
                channel));
    }

    public static void enableEncrypt(boolean enabled) {
        MobclickAgent.enableEncrypt(enabled);
    }

    public static void setScenarioType(Context context, MobclickAgent.EScenarioType eScenarioType) {
        MobclickAgent.setScenarioType(context, eScenarioType);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * Each name passed here needs a matching onPageEnd with the same name, because automatic
     * Activity duration tracking is turned off.
     */
    public static void onPageStart(String viewName) {
        MobclickAgent.onPageStart(viewName);
    }

    public static void onPageEnd(String viewName) {
        MobclickAgent.onPageEnd(viewName);
    }

    public static void onEventValue(Context context, String id, Map<String, String> map, int du) {
        MobclickAgent.onEventValue(context, id, map, du);
    }

    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    /**
     * 关闭友盟默认的页面时长统计
     */
    public static void closeDefaultStatistics(){
        MobclickAgent.openActivityDurationTrack(false);
    }
}
