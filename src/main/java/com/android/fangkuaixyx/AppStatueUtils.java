/*
 * Works out, for AppInfo game entries, where their file is saved and which numeric status their
 * download button should show, then renders that status on an ItemProgress. chackEmuOne derives
 * the status from files on disk, installed packages and FileDownloader's task state, optionally
 * saving it or reading progress back through AppInfoDaoHelper. The click handlers branch on that
 * status to start, pause, install or open. changeUi and setProgress turn status and percent into a
 * background and a label. As the labels and downloader mapping show: 1 start, 2 continue, 3
 * downloading, 4 install, 5 open, 6 waiting, 7 update, 8 unzipping, 9 failed.
 */
package com.android.fangkuaixyx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.android.dao.AppInfo;
import com.android.dao.AppInfoDaoHelper;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.util.List;

public class AppStatueUtils {
    /**
     * These are loaded once when the class is first used, so App.getApplication() must
     * already be available then.
     */
    private static final Drawable PROGRESS_COMPLETE = App.getApplication().getResources().getDrawable(R.drawable.item_progress_complete);

    private static final Drawable PROGRESS_NORMAL = App.getApplication().getResources().getDrawable(R.drawable.item_progress_normal);

    private static final int PROGRESS_TEXT = App.getApplication().getResources().getColor(R.color.item_progress_text_color);

    /**
     * Updates each entry in place through chackEmuOne, sharing one AppInfoDaoHelper, and returns
     * the same list; null is returned as is.
     */
    public static List<AppInfo> checkEmuGameStatue(List<AppInfo> apps) {
        if (apps == null)
            return apps;

        AppInfoDaoHelper appInfoDaoHelper = new AppInfoDaoHelper();
        for (int i = 0; i < apps.size(); i++) {
            AppInfo appInfo = apps.get(i);
            chackEmuOne(appInfo, appInfoDaoHelper);

        }

        return apps;
    }

    /**
     * check模拟器游戏的装填
     */
    public static AppInfo chackEmuOne(AppInfo appInfo, AppInfoDaoHelper appInfoDaoHelper) {
        // Entries missing a download url or a source url are returned untouched and keep whatever
        // status they had.
        if (TextUtils.isEmpty(appInfo.getDownurl())) {
            return appInfo;
        }
        String sourcename = appInfo.getSourceurl();
        if (TextUtils.isEmpty(sourcename)) {
            return appInfo;
        }
        // Selection and status title are cleared before every recomputation.
        appInfo.isSelected = false;
        appInfo.statueTitle = null;
        if (appInfo.isIsEmu()) {
            // Emulator games save as xyx_game_xxx/<moniqileixing>/<sourceurl>.zip and also get a
            // rom path; other entries save as xyx_game_xxx/apk/<name>.apk.
            appInfo.setSavePath(Utils.buildFolder("xyx_game_xxx" + File.separator + appInfo.getMoniqileixing(), Utils.checkEmpty(appInfo.getSourceurl()) + ".zip"));
            appInfo.setRomPath(Utils.getEmuRomPath(appInfo.getMoniqileixing(), sourcename));
        } else {
            appInfo.setSavePath(Utils.buildFolder("xyx_game_xxx" + File.separator + "apk", Utils.checkEmpty(appInfo.getName()) + ".apk"));

        }
        // Only emulator entries check for the game file: type "n64" looks for <sourceurl>.z64 and
        // every other type for <sourceurl>.zip. A hit means ready to open (5) and skips the
        // downloader.
        boolean isExists = appInfo.isIsEmu() && Utils.isExists(appInfo.getMoniqileixing(), sourcename, appInfo.getMoniqileixing().equals("n64") ? appInfo.getSourceurl() + ".z64" : appInfo.getSourceurl() + ".zip");
        if (isExists) {
            appInfo.setAppStatus(5);
            if (appInfoDaoHelper != null)
                appInfoDaoHelper.saveApp(appInfo);
            return appInfo;
        } else {
            // For native apps (neither emulator nor h5), an installed package named by sourceurl
            // gives 5; otherwise a downloaded apk file gives 4. Each result is saved when a helper
            // is given.
            if (!appInfo.isIsEmu() && !appInfo.isIsh5()) {
                if (ApkUtils.isAppInstalled(App.getApplication(), appInfo.getSourceurl())) {
                    appInfo.setAppStatus(5);
                    if (appInfoDaoHelper != null)
                        appInfoDaoHelper.saveApp(appInfo);
                    return appInfo;
                }
                boolean isExistsApk = Utils.isAPK("apk", appInfo.getName() + ".apk");
                if (isExistsApk) {
                    appInfo.setAppStatus(4);
                    if (appInfoDaoHelper != null)
                        appInfoDaoHelper.saveApp(appInfo);
                    return appInfo;
                }
            }

            // When the download service is not connected, status falls back to 1 without querying
            // tasks.
            if (FileDownloader.getImpl().isServiceConnected()) {
                // The task lookup uses the url and the save path computed above, so changing the
                // path scheme changes which task is found.
                int status = FileDownloader.getImpl().getStatus(appInfo.getDownurl(), appInfo.getSavePath());
                // map the downloader's task status to the app's button status
                switch (status) {
                    case FileDownloadStatus.pending:
                    case FileDownloadStatus.connected:
                    case FileDownloadStatus.retry:
                    case FileDownloadStatus.started:
                    case FileDownloadStatus.toLaunchPool:
                    case FileDownloadStatus.toFileDownloadService:
                        appInfo.setAppStatus(6);
                        break;
                    case FileDownloadStatus.completed:
                    case FileDownloadStatus.blockComplete:
                        appInfo.setAppStatus(4);
                        break;
                    case FileDownloadStatus.error:
                        appInfo.setAppStatus(9);
                        break;
                    case FileDownloadStatus.paused:
                        appInfo.setAppStatus(2);
                        break;
                    // An unknown task maps to 1, the same as the default branch.
                    case FileDownloadStatus.INVALID_STATUS:
                        appInfo.setAppStatus(1);
                        break;
                    case FileDownloadStatus.progress:
                        appInfo.setAppStatus(3);
                        break;
                    default:
                        appInfo.setAppStatus(1);
                        break;
                }
            } else {
                appInfo.setAppStatus(1);
            }
            // Progress is copied from the stored record while status stays freshly derived; this
            // branch does not save.
            if (appInfoDaoHelper != null) {
                AppInfo selectInfo = appInfoDaoHelper.getApp(appInfo);
                if (selectInfo != null) {
                    appInfo.setProgress(selectInfo.getProgress());
                }
            }

        }
        return appInfo;
    }

    public static void disposeOnClickEmu(AppInfo appInfo, Context context, int webId, String mid, final String type) {
        // Forwards to the six-argument disposeOnClickEmu with location 703 and list id "qudaoad",
        // passing mid and type through.
        disposeOnClickEmu(appInfo, context, 703, "qudaoad", mid, type);
    }

    /**
     * 对模拟器游戏点击事件进行处理
     */

    public static void disposeOnClickEmuEvent(AppInfo appInfo, Context context, int webId, String className, String mid, final String type) {
        int status = appInfo.getAppStatus();
        // A save path is filled in only when empty. For n64 and nds emulator games it adds a
        // folder named by sourceurl, so their path differs from the one chackEmuOne builds.
        if (TextUtils.isEmpty(appInfo.getSavePath())) {
            if (appInfo.isIsEmu()) {
                if (appInfo.getMoniqileixing().equals("n64") || appInfo.getMoniqileixing().equals("nds")) {
                    appInfo.setSavePath(Utils.buildFolder("xyx_game_xxx" + File.separator + appInfo.getMoniqileixing() + File.separator + appInfo.getSourceurl(), Utils.checkEmpty(appInfo.getSourceurl()) + ".zip"));
                } else {
                    appInfo.setSavePath(Utils.buildFolder("xyx_game_xxx" + File.separator + appInfo.getMoniqileixing(), Utils.checkEmpty(appInfo.getSourceurl()) + ".zip"));
                }
                appInfo.setRomPath(Utils.getEmuRomPath(appInfo.getMoniqileixing(), appInfo.getSourceurl()));
            } else {
                appInfo.setSavePath(Utils.buildFolder("xyx_game_xxx" + File.separator + "apk", Utils.checkEmpty(appInfo.getName()) + ".apk"));
            }
        }
        // Statuses 1, 7, 2 and 9 (start, update, paused, failed) record location and list id and
        // start through downloadEvent; 3 and 6 pause the task by its download id.
        if (1 == status || 7 == status || 2 == status || 9 == status) {
            appInfo.setLocation(webId);
            appInfo.setListId(className);
            DownloadManeger.downloadEvent(appInfo.getDownurl(), appInfo.getSavePath(), appInfo);
        } else if (3 == status || 6 == status) {
            DownloadManeger.pause(appInfo.getDownloadId());
        } else if (4 == status) {
            // Status 4 installs for emulator and h5 entries, or when the package is not installed;
            // an already installed native app is marked 5 and opened instead.
            if (appInfo.isIsEmu() || appInfo.isIsh5() || !ApkUtils.isAppInstalled(App.getApplication(), appInfo.getSourceurl())) {
                ApkUtils.installApk(context, appInfo.getSavePath(), appInfo);
            } else {
                appInfo.setAppStatus(5);
                ApkUtils.openApkByPkgName(context, appInfo.getSourceurl());
            }
        } else if (5 == status) {
            // Status 5 opens only native apps; for emulator and h5 entries this click does
            // nothing.
            if (!appInfo.isIsEmu() && !appInfo.isIsh5()) {
                ApkUtils.openApkByPkgName(context, appInfo.getSourceurl());
            }
        }

    }


    /**
     * 对模拟器游戏点击事件进行处理
     */

    public static void disposeOnClickEmu(AppInfo appInfo, Context context, int webId, String className, String mid, final String type) {
        // Location, list id, mid and position are recorded on every click before the status check.
        // disposeOnClickEmuEvent, by contrast, sets location and list id only when starting a
        // download.
        appInfo.setLocation(webId);
        appInfo.setListId(className);
        appInfo.setMid(mid);
        appInfo.setPosition(type);
        int status = appInfo.getAppStatus();
        if (TextUtils.isEmpty(appInfo.getSavePath())) {
            if (appInfo.isIsEmu()) {
                appInfo.setSavePath(Utils.buildFolder("xyx_game_xxx" + File.separator + appInfo.getMoniqileixing(), Utils.checkEmpty(appInfo.getSourceurl()) + ".zip"));
                appInfo.setRomPath(Utils.getEmuRomPath(appInfo.getMoniqileixing(), appInfo.getSourceurl()));
            } else {
                appInfo.setSavePath(Utils.buildFolder("xyx_game_xxx" + File.separator + "apk", Utils.checkEmpty(appInfo.getName()) + ".apk"));
            }
        }
        // Statuses 1, 7, 2, 9, 3, 6 and 5 all call DownloadManeger.download with the same url and
        // path. Only status 4 differs, handled as in disposeOnClickEmuEvent.
        if (1 == status || 7 == status || 2 == status || 9 == status) {
            Log.d("lytest", "11111111111111111");
            DownloadManeger.download(appInfo.getDownurl(), appInfo.getSavePath(), appInfo);
        } else if (3 == status || 6 == status) {
            DownloadManeger.download(appInfo.getDownurl(), appInfo.getSavePath(), appInfo);
        } else if (4 == status) {
            if (appInfo.isIsEmu() || appInfo.isIsh5() || !ApkUtils.isAppInstalled(App.getApplication(), appInfo.getSourceurl())) {
                ApkUtils.installApk(context, appInfo.getSavePath(), appInfo);
            } else {
                appInfo.setAppStatus(5);
                ApkUtils.openApkByPkgName(context, appInfo.getSourceurl());
            }
        } else if (5 == status) {
            DownloadManeger.download(appInfo.getDownurl(), appInfo.getSavePath(), appInfo);
        }

    }


    /**
     * 根据进度改变UI
     */
    public static void changeUi(int status, float value, ItemProgress progress, AppInfo info) {
        // Ready states (4, 5, 8) and every h5 entry get the complete background, and switching to
        // it resets the bar to 0. Comparing constant states means a drawable is replaced only when
        // a different one is showing.
        if (5 == status || 8 == status || info.isIsh5() || 4 == status) {
            progress.setFontColor(App.getApplication().getResources().getColor(R.color.white));
            if (!progress.getBackground().getConstantState().equals(PROGRESS_COMPLETE.getConstantState())) {
                progress.setProgress(0);
                progress.setBackground(PROGRESS_COMPLETE);
            }
        } else if (3 == status || 6 == status) {

            progress.setFontColor(App.getApplication().getResources().getColor(R.color.white));
            if (!progress.getBackground().getConstantState().equals(PROGRESS_COMPLETE.getConstantState()))
                progress.setBackground(PROGRESS_COMPLETE);

        } else {
            progress.setFontColor(App.getApplication().getResources().getColor(R.color.white));

            if (!progress.getBackground().getConstantState().equals(PROGRESS_NORMAL.getConstantState())) {
                progress.setBackground(PROGRESS_NORMAL);

            }
        }
        // Text and bar value are set last, so setProgress can override the 0 set above; status 4,
        // for example, ends at 100.
        setProgress(status, value, progress, info);

    }

    /**
     * 根据进度和按键状态设置Text
     */
    public static void setProgress(int status, float value, ItemProgress progress, AppInfo info) {

        // Status 1 shows the continue text once any progress exists, and the start text at 0.
        if (1 == status) {
            progress.setProgress(value);
            if (value > 0) {
                progress.setText(App.getApplication().getResources().getString(R.string.download_continue));
            } else {
                progress.setText(App.getApplication().getResources().getString(R.string.download_start));
            }
        } else if (6 == status) {//等待
            progress.setProgress(value);
            progress.setText("等待..");
        } else if (3 == status) {
            progress.setProgress(value);
        } else if (2 == status) {//继续
            progress.setProgress(value);
            progress.setText("继续");
        } else if (9 == status) {
            progress.setProgress(value);
            progress.setText("失败");
        } else if (4 == status) {
            // The value is applied and then replaced by 100, so the install state always shows a
            // full bar.
            progress.setProgress(value);
            progress.setProgress(100);
            progress.setText(App.getApplication().getResources().getString(R.string.download_install));
        } else if (7 == status) {
            progress.setProgress(value);
            progress.setText("更新");
        } else if (5 == status) {
            progress.setText("打开");
        } else if (8 == status) {//解压
            progress.setText("解压中");
        } else {
            progress.setProgress(value);
            progress.setText(App.getApplication().getResources().getString(R.string.download_start));
        }
    }


    /**
     * Returns a percentage with one decimal from byte counts; a total of -1 or a cur of 0 both
     * give 0. Scaling by 1000 before the integer division keeps one tenth: cur 1 of total 3 gives
     * 333, then 33.3; cur 500 of 2000 gives 25.0.
     */
    public static float getProgressValue(long total, long cur) {
        if (total == -1) {
            return 0f;
        }

        if (cur == 0) {
            return 0f;
        }

        int progress = (int) (cur * 1000 / total);

        return progress / 10f;
    }
}
