/*
 * Factory methods for the app's executors. Two fixed-size pools share one sizing rule, each pool
 * has its own unbounded priority queue, and a single-thread scheduler runs delayed work on a
 * LOW-priority thread.
 */
package app.task.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工厂类
 */
public class ThreadPools {

    private static final int cpuCount =  Runtime.getRuntime().availableProcessors();
    /**
     * Half the CPUs plus one, but at least 4: for example, 8 CPUs give 5 and 2 CPUs give 4.
     */
    private static final int apiPoolSize = (cpuCount/2 + 1) >= 4 ? (cpuCount/2 + 1) : 4;
    private static final int defaultPoolSize = (cpuCount/2 + 1) >= 4 ? (cpuCount/2 + 1) : 4;

    /**
     * These queues are static, so each executor built by the same method uses the same queue.
     * Their elements must be Comparable, as PriorityTask is.
     */
    private static final PriorityBlockingQueue<Runnable> apiQueue = new PriorityBlockingQueue<>();
    private static final PriorityBlockingQueue<Runnable> defaultQueue = new PriorityBlockingQueue<>();

    /**
     * 创建时延线程执行池，采用LOW优先级
     */
    public static ScheduledExecutorService newDelayExecutor() {
        // LOW makes PriorityThreadFactory give this thread Thread.MIN_PRIORITY.
        return Executors.newSingleThreadScheduledExecutor(new PriorityThreadFactory(ThreadPriority.LOW, "tt-delay-thread-"));
    }

    // 默认任务线程池，采用NORMAL优先级
    public static ThreadPoolExecutor newDefaultExecutor() {
        // Since core equals max and the queue is unbounded, the pool never grows past its core
        // size, so the 1-second keep-alive never removes a thread.
        return new ThreadPoolExecutor(
                defaultPoolSize, defaultPoolSize,
                1L,
                TimeUnit.SECONDS,
                defaultQueue,
                new PriorityThreadFactory(ThreadPriority.NORMAL, "tt-default-thread-")
        );
    }

    public static ThreadPoolExecutor newApiExecutor() {
        return new ThreadPoolExecutor(
                apiPoolSize, apiPoolSize,
                1L,
                TimeUnit.SECONDS,
                apiQueue,
                new PriorityThreadFactory(ThreadPriority.NORMAL, "tt-api-thread-")
        );
    }
}
