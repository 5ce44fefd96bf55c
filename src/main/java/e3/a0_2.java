package e3;

import app.task.TaskRunnable;

import eb.u_2;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sending side of an RTSP channel: writes each message to W on the channel's own sender thread X.
 */
public final class a0_2
{
    public final OutputStream W;
    public final ExecutorService X = Executors.newSingleThreadExecutor();

    public a0_2(OutputStream output)
    {
        W = output;
    }

    public void b(List lines)
    {
        byte[] bytes = new u_2(d0_2.h, 1).b(lines).getBytes(StandardCharsets.UTF_8);
        X.execute(new TaskRunnable(this, bytes, lines));
    }
}
