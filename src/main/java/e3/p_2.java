package e3;

import app.dispatch.Dispatcher;

import i7.k0_2;
import i7.l0_2;

import rtsp.MultiBuilder;

/**
 * The headers that a Dispatcher header builder holds: a the multimap of their values.
 */
public final class p_2
{
    static final String[] NAMES = {"Accept", "Authorization", "CSeq", "Location", "Public", "Range", "RTP-Info",
            "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final l0_2 a;

    public p_2(Dispatcher builder)
    {
        a = ((MultiBuilder) builder.target).build();
    }

    /**
     * The standard form of a header name, whatever its case; other names stay as given.
     */
    public static String a(String name)
    {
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
    public String b(String name)
    {
        k0_2 values = a.g(a(name));
        return values.isEmpty() ? null : (String) values.get(0);
    }
}
