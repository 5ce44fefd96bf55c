package i0;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An executor that hands each task on to X; W is its lock.
 */
public final class o_2 implements Executor
{
    public final Object W = new Object();
    public final ExecutorService X;

    public o_2(ExecutorService executor)
    {
        X = executor;
    }

    @Override
    public void execute(Runnable task)
    {
        X.execute(task);
    }
}
