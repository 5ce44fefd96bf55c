package c6;

import android.net.Uri;

import app.dispatch.Dispatcher;

import e3.d0_2;
import e3.e0_2;
import e3.o_2;
import e3.p_2;

import i7.f1_2;
import i7.h0_2;
import i7.k0_2;

import java.util.Iterator;
import java.util.Locale;

/**
 * An answer that we send (X its status, Y its headers, Z its body), or the request sender of a
 * client (X the next CSeq, Z the client).
 */
public final class g_2
{
    public int X;
    public final Object Y;
    public final Object Z;
    // The last request sent, and the extra headers that it was built with, for i().
    e0_2 a;
    f1_2 b;

    public g_2(int status, p_2 headers, String body)
    {
        X = status;
        Y = headers;
        Z = body;
    }

    public g_2(o_2 client)
    {
        Y = null;
        Z = client;
    }

    /**
     * A request with the next CSeq, the extra headers, and Authorization when the client holds
     * both what the server asked for and credentials.
     */
    public e0_2 e(int method, String sessionId, f1_2 extraHeaders, Uri uri)
    {
        o_2 client = (o_2) Z;
        Dispatcher builder = new Dispatcher(client.Y, sessionId, X++);
        Iterator names = extraHeaders.keySet().m_4();
        while (names.hasNext())
        {
            String name = (String) names.next();
            builder.addHeader(name, (String) extraHeaders.get(name));
        }
        if (client.j0 != null && client.f0 != null)
        {
            builder.addHeader("Authorization", client.j0.a(client.f0, method, uri));
        }
        b = extraHeaders;
        return new e0_2(uri, method, new p_2(builder), "");
    }

    /**
     * Keeps the request as pending under its CSeq and writes it to the client's channel.
     */
    public void j(e0_2 request)
    {
        o_2 client = (o_2) Z;
        a = request;
        client.b0.put(Integer.parseInt(request.c.b("CSeq")), request);
        h0_2 lines = new h0_2(8);
        lines.b(d0_2.g(request.b) + " " + request.a + " RTSP/1.0");
        Iterator names = request.c.a.Z.keySet().m_4();
        while (names.hasNext())
        {
            String name = (String) names.next();
            for (Object value : request.c.a.g(name))
            {
                lines.b(String.format(Locale.US, "%s: %s", name, value));
            }
        }
        lines.b("");
        lines.b(request.d);
        client.e0.b(lines.f());
    }

    /**
     * Sends the last request again with a new CSeq.
     */
    public void i()
    {
        j(e(a.b, a.c.b("Session"), b, a.a));
    }
}
