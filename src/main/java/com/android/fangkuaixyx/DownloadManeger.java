package com.android.fangkuaixyx;

import com.android.dao.AppInfo;
import com.android.dao.AppInfoDaoHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Downloads game entries through FileDownloader and keeps each entry's status (6 waiting,
 * 3 downloading, 2 paused, 9 failed, 4 done) and progress saved as the downloader reports.
 */
public class DownloadManeger {

    public static void downloadEvent(String url, String path, AppInfo appInfo) {
        download(url, path, appInfo);
    }

    /**
     * Starts the download of url into path, or resumes it from what is already there.
     */
    public static void download(String url, String path, final AppInfo appInfo) {
        int id = FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                save(appInfo, 6);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                appInfo.setProgress(AppStatueUtils.getProgressValue(totalBytes, soFarBytes));
                save(appInfo, 3);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                appInfo.setProgress(100);
                save(appInfo, 4);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                save(appInfo, 2);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                save(appInfo, 9);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                // the same task is already running and keeps reporting to its first listener
            }
        }).start();
        appInfo.setDownloadId(id);
    }

    public static void pause(int id) {
        FileDownloader.getImpl().pause(id);
    }

    private static void save(AppInfo appInfo, int status) {
        appInfo.setAppStatus(status);
        new AppInfoDaoHelper().saveApp(appInfo);
    }
}
