/*
 * Passes every broadcast it receives to a TaskRunnable built from this receiver and the context.
 */
package i;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.TaskRunnable;

/**
 * Reports the network type to the tracker at each broadcast that it receives.
 */
public final class NetworkTypeReceiver extends BroadcastReceiver
{
    public final Object tracker;

    public NetworkTypeReceiver(int kind, Object tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The task runs synchronously inside onReceive, so its work counts against the receiver's
        // time limit.
        new TaskRunnable(this, 25, context).run();
    }
}
