/*
 * Base class for runnable tasks that sort by priority, so the priority queues in ThreadPools hand
 * out tasks with higher priority values first; each task gets an id made from a random UUID plus
 * System.nanoTime().
 */
package app.task.executor;

import java.util.UUID;

public abstract class PriorityTask implements Comparable, Runnable {
    private ThreadPriority priority = ThreadPriority.NORMAL;
    private String taskId = UUID.randomUUID().toString() + "-" + System.nanoTime();

    // 优先级高的任务排在前面
    public int compareWith(PriorityTask other) {
        // For example, a HIGHT task (3) compared with a NORMAL task (2) returns -1, so it sorts
        // first; equal values give 0.
        return (getPriority().getValue() < other.getPriority().getValue()) ? 1 : ((getPriority().getValue() > other.getPriority().getValue()) ? -1 : 0);
    }

    public ThreadPriority getPriority() {
        return this.priority;
    }

    @Override
    public int compareTo(Object o) {
        return compareWith((PriorityTask)o);
    }
}
