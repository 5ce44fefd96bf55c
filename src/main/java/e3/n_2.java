package e3;

import android.os.Handler;
import android.os.Looper;

import i7.f1_2;

/**
 * The keep-alive: sends OPTIONS, then posts itself again after the delay. Y is set once posted.
 */
public final class n_2 implements Runnable
{
    public final Handler W = new Handler(Looper.getMainLooper());
    final o_2 X;
    public boolean Y;
    final long Z;

    public n_2(o_2 client, long delayMs)
    {
        X = client;
        Z = delayMs;
    }

    @Override
    public void run()
    {
        X.c0.j(X.c0.e(4, X.g0, f1_2.b(0, new Object[0], null), X.d0));
        W.postDelayed(this, Z);
    }
}
