package com.bytedance.sdk.component.kk.ip;

/**
 * The thread that PriorityThreadFactory makes for the pools.
 */
public class u extends Thread {
    public u(ThreadGroup group, Runnable runnable, String name, long stackSize) {
        super(group, runnable, name, stackSize);
    }
}
