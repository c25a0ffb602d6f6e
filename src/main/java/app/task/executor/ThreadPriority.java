/*
 * Priority levels for tasks; a larger value sorts earlier, and LOW also gives a thread the minimum
 * priority.
 */
package app.task.executor;

/**
 * 线程优先级
 */
public enum ThreadPriority {
    LOW(1),
    NORMAL(2),
    HIGHT(3);

    final int value;
    ThreadPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
