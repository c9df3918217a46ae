/*
 * Eagerly created singleton around a cached thread pool, which starts a new thread whenever none
 * is idle and reuses idle ones; the pool is never shut down here.
 */
package apache.rio.kluas_third.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the network tasks of the login/pay glue (token, user info, pay).
 */
public class ThreadPoolMgr {

    private static final ThreadPoolMgr INSTANCE = new ThreadPoolMgr();

    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    private ThreadPoolMgr() {
    }

    public static ThreadPoolMgr get() {
        return INSTANCE;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
