/*
 * Hands tasks to one static cached pool, which adds threads when all are busy and reuses idle
 * ones.
 */
package com.talvono.djj362.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background threads for network work. */
public class AppExecutors {
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "net-io");
        // Daemon threads never keep the process alive, so queued work can be lost at exit.
        t.setDaemon(true);
        return t;
    });

    public static void runNetworkIO(Runnable r) { IO.execute(r); }
}
