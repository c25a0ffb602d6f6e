/*
 * Lazily created singleton whose constructor builds the API, IO and delay executors into static
 * fields. submit sends each task only to the API executor, where tasks wait in a priority queue
 * ordered by PriorityTask.compareTo.
 */
package app.task.executor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 线程池管理器
 */
public class ThreadPoolManager {

    // 单例对象
    private static volatile ThreadPoolManager instance = null;

    // API 相关任务
    private static volatile ThreadPoolExecutor apiExecutor;
    // 默认任务
    private static volatile ThreadPoolExecutor ioExecutor;
    // 延时任务
    private static volatile ScheduledExecutorService delayExecutor;

    private static final ConcurrentHashMap<String, PriorityTask> tasks = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, PriorityTask> otherTasks = new ConcurrentHashMap<>();

    private ThreadPoolManager () {
        apiExecutor = ThreadPools.newApiExecutor();
        ioExecutor = ThreadPools.newDefaultExecutor();
        delayExecutor = ThreadPools.newDelayExecutor();
    }


    /**
     * Double-checked locking: the volatile instance makes sure no other thread sees the object
     * before the constructor has set up the executors.
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void submit(PriorityTask task) {
        if (task == null) {
            throw new IllegalArgumentException("param is not be null");
        }
        if (apiExecutor != null) {
            // The pool's core size equals its max size and its queue is unbounded. Tasks arriving
            // while every thread is busy wait in the queue and leave in priority order.
            apiExecutor.execute(task);
        }
    }

}
