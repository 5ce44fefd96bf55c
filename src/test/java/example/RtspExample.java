package example;

import a7.oa_2;

import android.net.Uri;

import app.task.TaskRunnable;

import e3.a0_2;
import e3.j0_2;
import e3.o_2;
import e3.r;

import i7.f1_2;
import i7.k0_2;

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
        a0_2 channel = new a0_2(toServer);
        r listener = new r()
        {
            @Override
            public void f(String message, Throwable cause)
            {
                System.out.println("Failure: " + message);
            }

            @Override
            public void d(j0_2 description)
            {
                System.out.println("Session description: " + description.W);
            }
        };
        o_2 client = new o_2(listener, (startUs, trackTimings) -> { }, "Example/1.0",
                Uri.parse("rtsp://localhost:8554/stream"), channel);

        // The session starts with OPTIONS (CSeq 0).
        client.c0.j(client.c0.e(4, null, f1_2.b(0, new Object[0], null), client.d0));
        channel.X.submit(() -> { }).get();
        toServer.reset();

        // The server's answer lists DESCRIBE among its methods.
        k0_2 answer = k0_2.p(Arrays.asList("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", ""));
        new TaskRunnable(new oa_2(client), 6, answer).run();
        channel.X.submit(() -> { }).get();

        System.out.println("Written to the server:\n" + toServer.toString("UTF-8"));
    }
}
