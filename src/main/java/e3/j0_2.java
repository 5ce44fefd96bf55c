package e3;

import i7.k0_2;

import java.util.regex.Pattern;

import l2.h0_2;

/**
 * A session description: W its "x=value" lines in order.
 */
public final class j0_2
{
    static final Pattern LINE = Pattern.compile("[a-z]=.*");

    public final k0_2 W;

    j0_2(k0_2 lines)
    {
        W = lines;
    }

    public static j0_2 a(String sdp) throws h0_2
    {
        i7.h0_2 lines = new i7.h0_2(16);
        for (String line : sdp.split("\r?\n"))
        {
            if (line.isEmpty())
            {
                continue;
            }
            if (!LINE.matcher(line).matches())
            {
                throw h0_2.b("Malformed SDP line: " + line, null);
            }
            lines.b(line);
        }
        return new j0_2(lines.f());
    }
}
