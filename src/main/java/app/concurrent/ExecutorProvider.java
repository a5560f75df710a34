/*
 * Each call builds a fresh instance: a cached IO thread pool from Threads, or an executor that
 * posts to the main looper.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ExecutorProvider {
     public ExecutorService newIoExecutor() {
         return Threads.createIoExecutor();
     }

     public Executor newMainExecutor() {
        return new MainThreadExecutor();
     }
}
