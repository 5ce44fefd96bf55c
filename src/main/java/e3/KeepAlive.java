/*
 * Keeps an RTSP session alive by sending requests through the client's request sender on the main
 * looper. Each run sends one request carrying the current session id and then schedules itself
 * again after delayMs. Once posted, it therefore repeats until it is removed from handler.
 */
package e3;

import android.os.Handler;
import android.os.Looper;

import i7.OrderedMap;

/**
 * The keep-alive: sends OPTIONS, then posts itself again after the delay. posted is set once it is
 * posted.
 */
public final class KeepAlive implements Runnable
{
    public final Handler handler = new Handler(Looper.getMainLooper());
    final RtspClient client;
    public boolean posted;
    final long delayMs;

    public KeepAlive(RtspClient client, long delayMs)
    {
        this.client = client;
        this.delayMs = delayMs;
    }

    @Override
    public void run()
    {
        // Method code 4 is OPTIONS in RtspMessages' method list; the session id is read anew on
        // each run.
        client.sender.send(client.sender.newRequest(4, client.sessionId, OrderedMap.of(0, new Object[0], null), client.uri));
        // Rescheduling after the send means each interval is measured from one send to the next.
        handler.postDelayed(this, delayMs);
    }
}
