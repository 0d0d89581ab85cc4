package com.android.fangkuaixyx;

import android.app.Application;

import com.android.app.Setting;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The application object the manifest names; Setting and AppStatueUtils reach it through
 * getApplication().
 */
public class App extends Application {
    private static App application;

    public static App getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        FileDownloader.setup(this);
        Setting.init(this);
    }
}
