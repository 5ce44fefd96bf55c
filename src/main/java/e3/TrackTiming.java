/*
 * Parses an RTP-Info header into one record per track, holding its URL, sequence number and RTP
 * timestamp. Entries are split on commas, and each entry's parameters are split on semicolons.
 * Each entry must have a url parameter, and its seq and rtptime values must be valid numbers.
 */
package e3;

import android.net.Uri;

import i7.ArraySeq;

import java.util.HashMap;

import l2.MalformedMessageException;

/**
 * One track's timing in an RTP-Info header.
 */
public final class TrackTiming
{
    public final Uri uri;
    public final int sequence;
    public final long rtpTime;

    TrackTiming(Uri url, int sequence, long rtpTime)
    {
        uri = url;
        this.sequence = sequence;
        this.rtpTime = rtpTime;
    }

    /**
     * The track timings of an RTP-Info header; a relative URL is taken below the session URI.
     */
    public static ArraySeq parseRtpInfo(Uri uri, String rtpInfo) throws MalformedMessageException
    {
        i7.ListBuilder timings = new i7.ListBuilder(4);
        for (String entry : rtpInfo.split(","))
        {
            HashMap<String, String> parameters = new HashMap<>();
            for (String parameter : entry.split(";"))
            {
                // Parameters are trimmed, so "url=a; seq=1" still finds seq; limit 2 keeps any "="
                // inside the value.
                String[] pair = parameter.trim().split("=", 2);
                // A parameter without "=" maps to null, and a later duplicate overwrites an
                // earlier one.
                parameters.put(pair[0], pair.length == 2 ? pair[1] : null);
            }
            String url = parameters.get("url");
            String failure = "Malformed RTP-Info entry: " + entry;
            if (url == null)
            {
                throw MalformedMessageException.create(failure, null);
            }
            Uri trackUri = Uri.parse(url);
            try
            {
                // A relative url such as "track1" is appended as an encoded path below the session
                // URI; an absolute url is used as it is.
                timings.add(new TrackTiming(trackUri.isAbsolute() ? trackUri : uri.buildUpon().appendEncodedPath(url).build(),
                        Integer.parseInt(parameters.get("seq")), Long.parseLong(parameters.get("rtptime"))));
            }
            catch (NumberFormatException e)
            {
                throw MalformedMessageException.create(failure, e);
            }
        }
        return timings.build();
    }
}
