/*
 * A thread pool whose workers can be held back between tasks. pause only sets a flag under a lock.
 * Each worker, right before it starts its next task, waits on a condition of that lock until
 * resume clears the flag and wakes every waiter. Tasks already running are not stopped, and newly
 * submitted ones keep collecting in the queue while paused.
 */
package app.media.preload;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.CallSuper;

public class PausableThreadPoolExecutor extends ThreadPoolExecutor {

    private final ReentrantLock lock;
    private final Condition unpaused;
    /**
     * Read and written only while holding lock, so a worker sees a change as soon as it can take
     * the lock.
     */
    private boolean paused;

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, @NotNull TimeUnit unit, @NotNull BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        lock = new ReentrantLock();
        unpaused = lock.newCondition();
    }

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, @NotNull TimeUnit unit, @NotNull BlockingQueue<Runnable> workQueue, @NotNull ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.lock = new ReentrantLock();
        this.unpaused = lock.newCondition();
    }

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, @NotNull TimeUnit unit, @NotNull BlockingQueue<Runnable> workQueue, @NotNull RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        this.lock = new ReentrantLock();
        this.unpaused = lock.newCondition();
    }

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, @NotNull TimeUnit unit, @NotNull BlockingQueue<Runnable> workQueue, @NotNull ThreadFactory threadFactory, @NotNull RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        this.lock = new ReentrantLock();
        this.unpaused = lock.newCondition();
    }

    @CallSuper
    public void pause() {
        lock.lock();
        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }

    @CallSuper
    public void resume() {
        lock.lock();
        try {
            paused = false;
            // signalAll rather than signal, because several workers may be parked in beforeExecute
            // and all of them must recheck the flag.
            unpaused.signalAll();
        } finally {
            lock.unlock();
        }
    }

    // blocks the worker thread while the pool is paused
    @Override
    @CallSuper
    protected void beforeExecute(@NotNull Thread t, @NotNull Runnable r) {
        // Runs on the worker thread itself, so t is the current thread; r has already left the
        // queue and waits here while holding its worker.
        super.beforeExecute(t, r);
        lock.lock();
        try {
            while (paused) unpaused.await();
        } catch (InterruptedException ie) {
            // An interrupt ends the wait. The flag is set again on the thread so the pool can
            // still see it, and r then runs even though the pool may still be paused.
            t.interrupt();
        } finally {
            lock.unlock();
        }
    }
}
