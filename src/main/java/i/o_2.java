package i;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.TaskRunnable;

/**
 * Reports the network type to the tracker b at each broadcast that it receives.
 */
public final class o_2 extends BroadcastReceiver
{
    public final Object b;

    public o_2(int kind, Object tracker)
    {
        b = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        new TaskRunnable(this, 25, context).run();
    }
}
