/*
 * Creates threads with numbered names in one thread group and forces each to non-daemon, normal
 * priority.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    private final ThreadGroup group;
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // Names come out as the prefix plus "-thread-" plus a counter starting at 1, such as
        // IO-BoundThreadPool-thread-1, then -2.
        this.namePrefix = namePrefix + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread newThread = new Thread(group, r, namePrefix + threadCounter.getAndIncrement(), 0);

        // force defaults
        if(newThread.isDaemon()) {
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here.
            newThread.setDaemon(false);
        }
        if(newThread.getPriority() != Thread.NORM_PRIORITY) {
            newThread.setPriority(Thread.NORM_PRIORITY);
        }

        return newThread;
    }
}
