package com.bytedance.sdk.component.kk;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * Builds the delay executor, one thread from the given factory.
 */
public class ip_2 {
    public static ScheduledExecutorService u(ThreadFactory threadFactory) {
        return new ScheduledThreadPoolExecutor(1, threadFactory);
    }
}
