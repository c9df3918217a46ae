/*
 * Hands out the thread pool of ThreadPoolMgr as an Executor for background work.
 */
package com.mineno.camera.util;

import apache.rio.kluas_third.threadpool.ThreadPoolMgr;

import java.util.concurrent.Executor;

/**
 * 后台线程：与 ThreadPoolMgr 共用一个线程池
 */
public class ThreadPoolUtils {

    public static Executor getExecutor() {
        return ThreadPoolMgr.get().getThreadPool();
    }
}
