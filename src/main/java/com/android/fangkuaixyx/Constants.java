package com.android.fangkuaixyx;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.app.UmStatisticsUtils;

public class Constants {

    /**
     * The channel this build was made for: the manifest's UMENG_CHANNEL meta-data, or the default
     * channel where there is none.
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = App.getApplication().getPackageManager()
                    .getApplicationInfo(App.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return UmStatisticsUtils.APP_CHANNEL_DEF;
    }
}
