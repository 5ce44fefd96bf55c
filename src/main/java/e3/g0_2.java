package e3;

import android.net.Uri;

import i7.a1_2;

import java.util.HashMap;

import l2.h0_2;

/**
 * One track's timing in an RTP-Info header: a its URL, b the sequence number, c the RTP time.
 */
public final class g0_2
{
    public final Uri a;
    public final int b;
    public final long c;

    g0_2(Uri url, int sequence, long rtpTime)
    {
        a = url;
        b = sequence;
        c = rtpTime;
    }

    /**
     * The track timings of an RTP-Info header; a relative URL is taken below the session URI.
     */
    public static a1_2 a(Uri uri, String rtpInfo) throws h0_2
    {
        i7.h0_2 timings = new i7.h0_2(4);
        for (String entry : rtpInfo.split(","))
        {
            HashMap<String, String> parameters = new HashMap<>();
            for (String parameter : entry.split(";"))
            {
                String[] pair = parameter.trim().split("=", 2);
                parameters.put(pair[0], pair.length == 2 ? pair[1] : null);
            }
            String url = parameters.get("url");
            String failure = "Malformed RTP-Info entry: " + entry;
            if (url == null)
            {
                throw h0_2.b(failure, null);
            }
            Uri trackUri = Uri.parse(url);
            try
            {
                timings.b(new g0_2(trackUri.isAbsolute() ? trackUri : uri.buildUpon().appendEncodedPath(url).build(),
                        Integer.parseInt(parameters.get("seq")), Long.parseLong(parameters.get("rtptime"))));
            }
            catch (NumberFormatException e)
            {
                throw h0_2.b(failure, e);
            }
        }
        return timings.f();
    }
}
