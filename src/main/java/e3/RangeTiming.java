/*
 * Parses the start of a normal-play-time Range header into milliseconds; an end value, if present,
 * is checked for form but not kept.
 */
package e3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l2.MalformedMessageException;

/**
 * The timing of a Range header, "npt=start-[end]"; START starts from 0.
 */
public final class RangeTiming
{
    public static final RangeTiming START = new RangeTiming(0);
    /**
     * The start is digits with an optional fraction such as "12." or "12.5"; the end is optional,
     * so "npt=5-" matches.
     */
    static final Pattern NPT = Pattern.compile("npt=(\\d+(?:\\.\\d*)?)-(\\d+(?:\\.\\d*)?)?");

    public final long startMs;

    RangeTiming(long startMs)
    {
        this.startMs = startMs;
    }

    public static RangeTiming parse(String range) throws MalformedMessageException
    {
        Matcher matcher = NPT.matcher(range);
        // matches() requires the whole header to fit the pattern, so trailing parameters or spaces
        // are rejected.
        if (!matcher.matches())
        {
            throw MalformedMessageException.create("Malformed Range header: " + range, null);
        }
        // The cast truncates, e.g. "npt=1.2345-" gives 1234 ms.
        return new RangeTiming((long) (Double.parseDouble(matcher.group(1)) * 1000));
    }
}
