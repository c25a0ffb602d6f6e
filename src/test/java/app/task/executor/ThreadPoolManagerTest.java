/*
 * Robolectric tests for ThreadPoolManager's shared pool. With every thread blocked, queued tasks
 * must run highest priority first, and pool threads must carry the expected name pattern.
 * Submitting null must be refused. Latches with five-second waits hold the workers and time the
 * test, so a hang fails the test instead of blocking it.
 */
package app.task.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolManagerTest {

    /**
     * Wraps a body in a PriorityTask that reports the given priority.
     */
    private static PriorityTask task(ThreadPriority priority, Runnable body) {
        return new PriorityTask() {
            @Override
            public ThreadPriority getPriority() {
                return priority;
            }

            @Override
            public void run() {
                body.run();
            }
        };
    }

    /**
     * Fails the test if the latch does not reach zero within 5 seconds, and turns an interrupt
     * into a failure.
     */
    private static void await(CountDownLatch latch) {
        try {
            assertTrue(latch.await(5, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void busyPoolRunsQueuedTasksHighestPriorityFirstOnNamedThreads() {
        ThreadPoolManager manager = ThreadPoolManager.getInstance();
        // Matches the pool's thread count, so all threads are busy. For example, 8 processors give
        // max(4, 8 / 2 + 1) = 5. started only reaches zero if this many tasks run at once.
        int poolSize = Math.max(4, Runtime.getRuntime().availableProcessors() / 2 + 1);
        List<String> threadNames = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch started = new CountDownLatch(poolSize);
        CountDownLatch releaseFirst = new CountDownLatch(1);
        CountDownLatch releaseRest = new CountDownLatch(1);
        for (int i = 0; i < poolSize; i++) {
            // Only the first blocker can be released early, so a single thread becomes free and
            // runs the queued tasks one at a time.
            CountDownLatch release = i == 0 ? releaseFirst : releaseRest;
            manager.submit(task(ThreadPriority.NORMAL, () -> {
                threadNames.add(Thread.currentThread().getName());
                started.countDown();
                await(release);
            }));
        }
        // All threads are now busy, so the next three submits wait in the queue.
        await(started);

        List<String> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(3);
        manager.submit(task(ThreadPriority.NORMAL, () -> { order.add("normal"); done.countDown(); }));
        manager.submit(task(ThreadPriority.LOW, () -> { order.add("low"); done.countDown(); }));
        // The tasks are submitted as normal, low, HIGHT, but must run as hight, normal, low.
        manager.submit(task(ThreadPriority.HIGHT, () -> { order.add("hight"); done.countDown(); }));
        // Freeing one thread starts draining the queue in priority order.
        releaseFirst.countDown();
        await(done);
        // Releases the other blockers so their threads do not stay stuck after the test.
        releaseRest.countDown();

        assertEquals(List.of("hight", "normal", "low"), order);
        for (String name : threadNames) {
            // Every blocker ran on a pool thread named like "tt-api-thread-1-thread-2".
            assertTrue(name, name.matches("tt-api-thread-\\d+-thread-\\d+"));
        }
    }

    @Test
    public void nullTaskIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> ThreadPoolManager.getInstance().submit(null));
    }
}
