/*
 * Checks for and launches installed apps, and installs a downloaded entry. An emulator zip is
 * unpacked on the shared single pool thread with its status saved before and after, while an apk
 * is handed to the system installer through a FileProvider uri.
 */
package com.android.fangkuaixyx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.android.dao.AppInfo;
import com.android.dao.AppInfoDaoHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApkByPkgName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * An emulator zip is unzipped to its rom path on the pool thread (status 8, then 5); an apk
     * goes to the system installer.
     */
    public static void installApk(final Context context, final String path, final AppInfo appInfo) {
        if (appInfo.isIsEmu()) {
            // Status 8 is saved before the task is queued so the stored record shows the unzip at
            // once.
            appInfo.setAppStatus(8);
            new AppInfoDaoHelper().saveApp(appInfo);
            // The pool has one thread, so several unzips run one after another in the order they
            // were requested.
            ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        unzip(new File(path), new File(appInfo.getRomPath()));
                        appInfo.setAppStatus(5);
                    } catch (IOException e) {
                        // A failed unzip puts the status back to 4, the downloaded state, so the
                        // entry can be installed again.
                        appInfo.setAppStatus(4);
                    }
                    new AppInfoDaoHelper().saveApp(appInfo);
                }
            });
            return;
        }
        // The authority is the package name plus ".fileprovider" and has to match the provider
        // declared for this app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri; the new-task flag allows a
        // non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void unzip(File zip, File dir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created for every file because a file entry may come before,
                // or without, its folder entry.
                file.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the entry, which ends the copy; existing files
                    // are overwritten.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
