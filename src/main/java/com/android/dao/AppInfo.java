/*
 * Carries one game entry through download and then unzip or install. DownloadManeger and ApkUtils
 * set its status and progress and pass it to AppInfoDaoHelper, which stores part of it keyed by
 * the download url. Only downurl, name, sourceurl, savePath, appStatus, progress and downloadId
 * are written to and read back from the database; every other field lives only in the object.
 */
package com.android.dao;

/**
 * A downloadable game entry: an emulator rom (a zip) or an apk, with its button status and
 * download progress.
 */
public class AppInfo {
    public boolean isSelected;
    public String statueTitle;
    private String downurl;
    private String sourceurl;
    private String name;
    private String savePath;
    /**
     * Folder ApkUtils unzips an emulator zip into, so it must be set before installApk is called
     * for an emulator entry.
     */
    private String romPath;
    private String moniqileixing;
    /**
     * Status codes set by the shown code: 6 waiting, 3 downloading, 2 paused, 9 failed and 4
     * downloaded from DownloadManeger, then 8 unzipping and 5 unzipped from ApkUtils.
     */
    private int appStatus;
    private boolean isEmu;
    private boolean ish5;
    private int location;
    private String listId;
    private String mid;
    private String position;
    /**
     * Id that FileDownloader returns on start; DownloadManeger.pause takes it.
     */
    private int downloadId;
    /**
     * Percent from 0 to 100; a completed download sets exactly 100.
     */
    private float progress;

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getRomPath() {
        return romPath;
    }

    public void setRomPath(String romPath) {
        this.romPath = romPath;
    }

    public String getMoniqileixing() {
        return moniqileixing;
    }

    public void setMoniqileixing(String moniqileixing) {
        this.moniqileixing = moniqileixing;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public boolean isIsEmu() {
        return isEmu;
    }

    public void setIsEmu(boolean isEmu) {
        this.isEmu = isEmu;
    }

    public boolean isIsh5() {
        return ish5;
    }

    public void setIsh5(boolean ish5) {
        this.ish5 = ish5;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
