package com.android.fangkuaixyx;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolProxyFactory {
    private static ExecutorService normalThreadPoolProxy;

    /**
     * One shared pool thread, so tasks run off the caller's thread in the order they were given.
     */
    public static synchronized ExecutorService createNormalThreadPoolProxy() {
        if (normalThreadPoolProxy == null) {
            normalThreadPoolProxy = Executors.newSingleThreadExecutor();
        }
        return normalThreadPoolProxy;
    }
}
