/*
 * Plain holder of public fields that stay null until they are assigned, so each one may be null
 * when read.
 */
package i0;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * A capture session: g its monitor, f its handler thread (or null), d its executor.
 */
public class w_2
{
    public o2.z_2 g;
    public HandlerThread f;
    public Executor d;
}
