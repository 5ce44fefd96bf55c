package e3;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l2.h0_2;

/**
 * The timing of a Range header, "npt=start-[end]": a the start in ms; c starts from 0.
 */
public final class f0_2
{
    public static final f0_2 c = new f0_2(0);
    static final Pattern NPT = Pattern.compile("npt=(\\d+(?:\\.\\d*)?)-(\\d+(?:\\.\\d*)?)?");

    public final long a;

    f0_2(long startMs)
    {
        a = startMs;
    }

    public static f0_2 a(String range) throws h0_2
    {
        Matcher matcher = NPT.matcher(range);
        if (!matcher.matches())
        {
            throw h0_2.b("Malformed Range header: " + range, null);
        }
        return new f0_2((long) (Double.parseDouble(matcher.group(1)) * 1000));
    }
}
