/*
 * Starts Umeng analytics off the calling thread: init submits one task to a normal thread pool
 * proxy, which configures MobclickAgent, initializes UMConfigure for phone devices with the
 * release key and the channel from Constants, and then turns off automatic Activity duration
 * tracking.
 */
package com.android.app;

import android.content.Context;

import com.android.fangkuaixyx.App;
import com.android.fangkuaixyx.Constants;
import com.android.fangkuaixyx.ThreadPoolProxyFactory;
import com.umeng.commonsdk.UMConfigure;

public class Setting {
    private static final String TAG = "Setting";


    /**
     * 初始化
     */
    public static void init(Context context) {
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                //友盟
                UmStatisticsUtils.initUmConfig(App.getApplication(), UmStatisticsUtils.APP_KEY_RELEASE, Constants.getChannel());
                UMConfigure.init(App.getApplication(), UmStatisticsUtils.APP_KEY_RELEASE, Constants.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");//初始化SDK
                UmStatisticsUtils.closeDefaultStatistics();
            }
        });


    }

}
