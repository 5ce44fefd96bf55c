/*
 * Sends outgoing RTSP messages in order. send joins the lines with CRLF and encodes them as UTF-8
 * on the caller's thread, then queues a task on a single-thread executor. Messages therefore reach
 * output one at a time, in the order send was called.
 */
package e3;

import app.task.TaskRunnable;

import eb.Joiner;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sending side of an RTSP channel: writes each message to output on the channel's own sender
 * thread.
 */
public final class ChannelSender
{
    public final OutputStream output;
    /**
     * A single worker thread keeps writes in submission order and off the caller's thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ChannelSender(OutputStream output)
    {
        this.output = output;
    }

    public void send(List lines)
    {
        // E.g. ["A", "B", "", "body"] joins to "A\r\nB\r\n\r\nbody".
        byte[] bytes = new Joiner(RtspMessages.CRLF, 1).join(lines).getBytes(StandardCharsets.UTF_8);
        executor.execute(new TaskRunnable(this, bytes, lines));
    }
}
