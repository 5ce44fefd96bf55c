/*
 * Wraps the multimap that a Dispatcher's header builder produces and reads headers from it by
 * name. Every lookup first maps the name to one of a fixed set of standard spellings. As a result
 * "cseq" and "CSeq" find the same values, provided the headers were stored under the standard
 * spelling.
 */
package e3;

import app.dispatch.Dispatcher;

import i7.ImmutableSeq;
import i7.ListMultimap;

import rtsp.MultiBuilder;

/**
 * The headers that a Dispatcher header builder holds, by name.
 */
public final class RtspHeaders
{
    static final String[] NAMES = {"Accept", "Authorization", "CSeq", "Location", "Public", "Range", "RTP-Info",
            "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final ListMultimap values;

    public RtspHeaders(Dispatcher builder)
    {
        // The builder's target must be a MultiBuilder, or the cast throws ClassCastException.
        values = ((MultiBuilder) builder.target).build();
    }

    /**
     * The standard form of a header name, whatever its case; other names stay as given.
     */
    public static String normalize(String name)
    {
        // Scans the eleven names case-insensitively, e.g. "www-authenticate" returns
        // "WWW-Authenticate" while "X-Custom" is returned unchanged.
        for (String standard : NAMES)
        {
            if (standard.equalsIgnoreCase(name))
            {
                return standard;
            }
        }
        return name;
    }

    /**
     * The first value of the named header, or null.
     */
    public String get(String name)
    {
        ImmutableSeq headerValues = values.get(normalize(name));
        // Only the first of several values is returned, whereas RtspExchange.send writes all of
        // them.
        return headerValues.isEmpty() ? null : (String) headerValues.get(0);
    }
}
