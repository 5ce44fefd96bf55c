/*
 * Adapts an ExecutorService to the Executor interface by forwarding every task unchanged, so
 * ordering depends entirely on the wrapped service.
 */
package i0;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An executor that hands each task on to another.
 */
public final class SequentialExecutor implements Executor
{
    public final Object lock = new Object();
    public final ExecutorService executor;

    public SequentialExecutor(ExecutorService executor)
    {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task)
    {
        // Rejections from the wrapped service reach the caller directly.
        executor.execute(task);
    }
}
