package com.android.bean;

/**
 * One red packet in the list: its id and whether it has been opened.
 */
public class HbBean {
    private String id;
    private boolean isopen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }
}
