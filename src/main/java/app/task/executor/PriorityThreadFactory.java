/*
 * Thread factory for the executors in ThreadPools: it names each thread from a per-factory prefix
 * plus a running count, makes every thread non-daemon, and sets its Java priority from the
 * ThreadPriority it was built with.
 */
package app.task.executor;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 指定优先级的线程工厂类
 */
public class PriorityThreadFactory implements ThreadFactory {
    /**
     * Static, so it is shared by all factories; each new factory takes the next number, which
     * keeps prefixes distinct between pools.
     */
    private static final AtomicInteger poolIndex = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final ThreadPriority priority;
    PriorityThreadFactory(ThreadPriority priority, String name) {
        this.priority = priority;
        SecurityManager securityManager = System.getSecurityManager();
        // Threads join the security manager's group if one is installed, else the group of the
        // thread that builds the factory.
        this.group = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(name)) {
            this.namePrefix = "ttdefault-" + poolIndex.getAndIncrement() + "-thread-";
            return;
        }
        // For example, name "tt-api-thread-" with pool index 2 gives the prefix
        // "tt-api-thread-2-thread-".
        this.namePrefix = name + poolIndex.getAndIncrement() + "-thread-";
    }
    /*
     * 指定了 非守护线程
     * 根据 线程优先级 设置 线程优先级
     */
    @Override
    public Thread newThread(Runnable runnable) {
        // The count is kept per factory, so threads are named prefix+1, prefix+2 and so on; a
        // stack size of 0 leaves the JVM default.
        Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        if (thread.isDaemon())
            thread.setDaemon(false);
        // LOW maps to Thread.MIN_PRIORITY; other threads keep NORM_PRIORITY only if they already
        // have it, else get 3.
        if (this.priority != null && this.priority.getValue() == ThreadPriority.LOW.getValue()) {
            thread.setPriority(Thread.MIN_PRIORITY);
        } else if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(3);
        } else {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }
}
