package com.android.fangkuaixyx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    private static final String GAME_FOLDER = "xyx_game_xxx";

    /**
     * Today's date, the prefix of the daily keys.
     */
    public static String getSimpleDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * The current minute as two digits, "00" only on the hour.
     */
    public static String getSimpleTime() {
        return new SimpleDateFormat("mm", Locale.US).format(new Date());
    }

    /**
     * Creates the folder under the app's storage folder and returns the path of fileName in it.
     */
    public static String buildFolder(String folder, String fileName) {
        File dir = storage(folder);
        dir.mkdirs();
        return new File(dir, fileName).getPath();
    }

    public static String checkEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * The folder a rom of this emulator type is unzipped to.
     */
    public static String getEmuRomPath(String type, String sourceurl) {
        return buildFolder(GAME_FOLDER + File.separator + type, checkEmpty(sourceurl));
    }

    /**
     * Whether fileName stands in the type's folder or in its sourcename folder below it.
     */
    public static boolean isExists(String type, String sourcename, String fileName) {
        File dir = storage(GAME_FOLDER + File.separator + type);
        return new File(dir, fileName).isFile() || new File(new File(dir, checkEmpty(sourcename)), fileName).isFile();
    }

    public static boolean isAPK(String folder, String fileName) {
        return new File(storage(GAME_FOLDER + File.separator + folder), fileName).isFile();
    }

    /**
     * A folder under the app's storage folder.
     */
    private static File storage(String folder) {
        return new File(App.getApplication().getExternalFilesDir(null), folder);
    }
}
