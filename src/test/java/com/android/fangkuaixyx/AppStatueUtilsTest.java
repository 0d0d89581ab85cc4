/*
 * Tests AppStatueUtils, which sets each AppInfo's status number from files on disk, installed
 * packages and the record saved by AppInfoDaoHelper, and which acts on clicks by downloading,
 * pausing, unzipping, installing or launching. A local HttpServer serves the same 200,000 seeded
 * bytes for any path, so saved files can be compared byte for byte. Paths ending in "slow" stream
 * with pauses, so a second click can land mid-download. await polls while idling the main looper,
 * because download callbacks are delivered on it from other threads.
 */
package com.android.fangkuaixyx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.android.dao.AppInfo;
import com.android.dao.AppInfoDaoHelper;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppStatueUtilsTest {
    /**
     * Robolectric creates the application class named in the manifest, so the cast to App holds.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * 200,000 divides evenly by the handler's 1000-byte chunks, so every write is a full chunk and
     * the whole body is sent.
     */
    private final byte[] body = new byte[200_000];
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // A fixed seed gives the same bytes on every run.
        new Random(1).nextBytes(body);
        // Port 0 lets the system pick a free port; entry() reads it back to build URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean slow = exchange.getRequestURI().getPath().endsWith("slow");
            // Sending the exact length lets the client know the total size, which download
            // progress depends on.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < body.length; i += 1000) {
                    out.write(body, i, 1000);
                    if (slow) {
                        // 200 chunks at 20 ms each stretch a slow download to at least four
                        // seconds, leaving room for the pause click.
                        Thread.sleep(20);
                    }
                }
            } catch (Exception e) {
                // the client paused
            }
        });
        server.start();
        File storage = app.getExternalFilesDir(null);
        // Registers free space for the external files directory, so any free-space check on it
        // sees room for the download.
        ShadowStatFs.registerStats(storage, 100_000, 100_000, 100_000);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * The path names everything: "/installed" gives the package com.example.installed, which the
     * installed and zip-file tests rely on.
     */
    private AppInfo entry(String path, boolean emu, int status) {
        AppInfo info = new AppInfo();
        info.setDownurl("http://127.0.0.1:" + server.getAddress().getPort() + path);
        info.setSourceurl("com.example." + path.substring(1));
        info.setName(path.substring(1));
        info.setMoniqileixing("gba");
        info.setIsEmu(emu);
        info.setAppStatus(status);
        return info;
    }

    /**
     * Tries up to 300 rounds, each advancing the looper clock by 100 ms and sleeping 50 ms of real
     * time, then fails by assertion if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Besides installing the package, registers a launcher activity for it, so a launch-intent
     * lookup for that package finds its Main activity.
     */
    private void installWithLauncher(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    @Test
    public void statusComesFromDiskInstalledAppsAndTheStoredRecord() throws Exception {
        AppInfo noUrl = new AppInfo();
        // An entry with no download URL keeps the status it had, 7.
        noUrl.setAppStatus(7);
        AppInfo emu = entry("/emu", true, 0);
        AppInfo installed = entry("/installed", false, 0);
        AppInfo apk = entry("/apk", false, 0);
        AppInfo stored = entry("/stored", false, 0);
        // A zip under the gba folder named after the entry's package makes the emulator entry
        // status 5.
        Files.write(new File(Utils.buildFolder("xyx_game_xxx/gba", "com.example.emu.zip")).toPath(), body);
        // An apk file named after the entry makes it status 4.
        Files.write(new File(Utils.buildFolder("xyx_game_xxx/apk", "apk.apk")).toPath(), body);
        installWithLauncher("com.example.installed");
        stored.setProgress(42f);
        // A saved record with progress 42 gives status 1, and the progress is copied onto the
        // entry.
        new AppInfoDaoHelper().saveApp(stored);
        AppStatueUtils.checkEmuGameStatue(java.util.Arrays.asList(noUrl, emu, installed, apk, stored));
        assertEquals(7, noUrl.getAppStatus());
        assertEquals(5, emu.getAppStatus());
        assertEquals(5, installed.getAppStatus());
        assertEquals(4, apk.getAppStatus());
        // the downloader's service is not connected
        assertEquals(1, stored.getAppStatus());
        assertEquals(42f, stored.getProgress(), 0);
    }

    @Test
    public void clickDownloadsTheGame() throws Exception {
        // Creates and starts the downloader's service in this process, so downloads run without
        // binding a real service.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 0);
        AppInfo info = entry("/game", false, 1);
        AppStatueUtils.disposeOnClickEmu(info, app, 1, "list", "mid", "0");
        await(() -> info.getAppStatus() == 4);
        assertArrayEquals(body, Files.readAllBytes(new File(info.getSavePath()).toPath()));
        assertEquals(100f, info.getProgress(), 0);
        // Besides the in-memory entry, the stored record also ends at status 4.
        assertEquals(4, new AppInfoDaoHelper().getApp(info).getAppStatus());
    }

    @Test
    public void clickWhileDownloadingPauses() throws Exception {
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 0);
        AppInfo info = entry("/slow", false, 2);
        AppStatueUtils.disposeOnClickEmuEvent(info, app, 1, "list", "mid", "0");
        // Starting from status 2, the first click begins the download (status 3) and the second
        // pauses it (status 2).
        await(() -> info.getAppStatus() == 3);
        AppStatueUtils.disposeOnClickEmuEvent(info, app, 1, "list", "mid", "0");
        await(() -> info.getAppStatus() == 2);
        // Rechecking the paused entry against the stored record keeps it at 2.
        AppStatueUtils.chackEmuOne(info, new AppInfoDaoHelper());
        assertEquals(2, info.getAppStatus());
    }

    @Test
    public void clickOnADownloadedRomUnzipsIt() throws Exception {
        AppInfo info = entry("/rom", true, 4);
        info.setSavePath(Utils.buildFolder("xyx_game_xxx/gba", "com.example.rom.zip"));
        info.setRomPath(Utils.getEmuRomPath("gba", info.getSourceurl()));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(info.getSavePath()))) {
            zip.putNextEntry(new ZipEntry("rom.gba"));
            zip.write(body);
        }
        // This blocking task is queued on the same pool before the unzip, so the test can read
        // status 8 before unzipping ends.
        CountDownLatch unzipWaits = new CountDownLatch(1);
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().execute(() -> {
            try {
                unzipWaits.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        AppStatueUtils.disposeOnClickEmuEvent(info, app, 1, "list", "mid", "0");
        // The click stores status 8 at once, before the unzip runs.
        assertEquals(8, new AppInfoDaoHelper().getApp(info).getAppStatus());
        unzipWaits.countDown();
        // Waits for an empty task queued after the unzip, so by the next line the unzip has stored
        // status 5.
        ThreadPoolProxyFactory.createNormalThreadPoolProxy().submit(() -> { }).get();
        assertEquals(5, new AppInfoDaoHelper().getApp(info).getAppStatus());
        assertArrayEquals(body, Files.readAllBytes(new File(info.getRomPath(), "rom.gba").toPath()));
    }

    @Test
    public void clickOnADownloadedApkStartsTheInstaller() {
        AppInfo info = entry("/apk", false, 4);
        AppStatueUtils.disposeOnClickEmu(info, app, 1, "list", "mid", "0");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The installer intent carries the apk through a content URI with the package-archive
        // type.
        assertEquals("content", intent.getData().getScheme());
    }

    @Test
    public void clickOnAnInstalledAppOpensIt() {
        installWithLauncher("com.example.app");
        AppInfo info = entry("/app", false, 4);
        AppStatueUtils.disposeOnClickEmuEvent(info, app, 1, "list", "mid", "0");
        // A status 4 entry whose package is installed becomes 5 on click and is launched; a second
        // click launches it again.
        assertEquals(5, info.getAppStatus());
        assertEquals("com.example.app", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        AppStatueUtils.disposeOnClickEmuEvent(info, app, 1, "list", "mid", "0");
        assertEquals("com.example.app", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void eachStatusGivesItsTextAndBackground() {
        ItemProgress progress = new ItemProgress(app);
        AppInfo info = new AppInfo();
        // Each row is status, progress, expected label and background kind; status 1 gives a
        // different label at progress 0 than at 50.
        String[][] cases = {{"1", "0", "下载", "normal"}, {"1", "50", "继续", "normal"}, {"2", "50", "继续", "normal"},
                {"3", "50", "继续", "complete"}, {"6", "50", "等待..", "complete"}, {"9", "50", "失败", "normal"},
                {"7", "50", "更新", "normal"}, {"4", "50", "安装", "complete"}, {"5", "50", "打开", "complete"},
                {"8", "50", "解压中", "complete"}, {"0", "0", "下载", "normal"}};
        for (String[] c : cases) {
            AppStatueUtils.changeUi(Integer.parseInt(c[0]), Float.parseFloat(c[1]), progress, info);
            assertEquals(c[0], c[2], progress.getText().toString());
            // The first pixel of the background bitmap tells the kind: 0xFF1E88E5 for normal,
            // 0xFF2E7D32 for complete. The text stays white in every case.
            assertEquals(c[0], c[3].equals("normal") ? 0xFF1E88E5 : 0xFF2E7D32,
                    ((BitmapDrawable) progress.getBackground()).getBitmap().getPixel(0, 0));
            assertEquals(0xFFFFFFFF, progress.getCurrentTextColor());
        }
        // The first argument is the total and the second the part done: a negative total gives 0,
        // and 1 of 3 gives 33.3, matched with zero tolerance, so the result keeps one decimal.
        assertEquals(0f, AppStatueUtils.getProgressValue(-1, 5), 0);
        assertEquals(0f, AppStatueUtils.getProgressValue(10, 0), 0);
        assertEquals(33.3f, AppStatueUtils.getProgressValue(3, 1), 0);
    }
}
