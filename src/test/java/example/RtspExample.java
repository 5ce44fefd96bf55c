/*
 * Drives an RTSP client against an in-memory byte stream in place of a socket and prints what the
 * client writes. The test sends OPTIONS, waits on the channel's executor, and clears the buffer.
 * It then feeds a scripted 200 response through the client's message listener and waits again.
 * That way the printed text holds only the request the client wrote in reply.
 */
package example;

import a7.MessageListener;

import android.net.Uri;

import app.task.TaskRunnable;

import e3.ChannelSender;
import e3.SessionDescription;
import e3.RtspClient;
import e3.r;

import i7.OrderedMap;
import i7.ImmutableSeq;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A caller of the library: the server answers our OPTIONS request, and the example prints the
 * DESCRIBE request that the library then writes to the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class RtspExample
{
    @Test
    public void run() throws Exception
    {
        ByteArrayOutputStream toServer = new ByteArrayOutputStream();
        ChannelSender channel = new ChannelSender(toServer);
        // The listener only prints failures and session descriptions, so problems show up in the
        // output and the test does not fail on them.
        r listener = new r()
        {
            @Override
            public void f(String message, Throwable cause)
            {
                System.out.println("Failure: " + message);
            }

            @Override
            public void d(SessionDescription description)
            {
                System.out.println("Session description: " + description.lines);
            }
        };
        RtspClient client = new RtspClient(listener, (startUs, trackTimings) -> { }, "Example/1.0",
                Uri.parse("rtsp://localhost:8554/stream"), channel);

        // The session starts with OPTIONS (CSeq 0).
        client.sender.send(client.sender.newRequest(4, null, OrderedMap.of(0, new Object[0], null), client.uri));
        // Waiting on an empty task submitted after the send lets the queued OPTIONS write reach
        // toServer before reset discards it.
        channel.executor.submit(() -> { }).get();
        toServer.reset();

        // The server's answer lists DESCRIBE among its methods.
        ImmutableSeq answer = ImmutableSeq.copyOf(Arrays.asList("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", ""));
        new TaskRunnable(new MessageListener(client), 6, answer).run();
        // This second wait lets whatever the client sends in response finish writing before the
        // buffer is printed.
        channel.executor.submit(() -> { }).get();

        System.out.println("Written to the server:\n" + toServer.toString("UTF-8"));
    }
}
