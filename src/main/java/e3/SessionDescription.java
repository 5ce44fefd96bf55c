/*
 * Splits session description text into lines and checks that each one is a single lowercase
 * letter, "=", and then anything. Blank lines, including a trailing one, are skipped. The first
 * malformed line stops parsing with MalformedMessageException.
 */
package e3;

import i7.ImmutableSeq;

import java.util.regex.Pattern;

import l2.MalformedMessageException;

/**
 * A session description: its "x=value" lines in order.
 */
public final class SessionDescription
{
    static final Pattern LINE = Pattern.compile("[a-z]=.*");

    public final ImmutableSeq lines;

    SessionDescription(ImmutableSeq lines)
    {
        this.lines = lines;
    }

    public static SessionDescription parse(String sdp) throws MalformedMessageException
    {
        i7.ListBuilder builder = new i7.ListBuilder(16);
        // Accepts both CRLF and bare LF line endings.
        for (String line : sdp.split("\r?\n"))
        {
            if (line.isEmpty())
            {
                continue;
            }
            // E.g. "v=0" passes, while "V=0" or " v=0" fails.
            if (!LINE.matcher(line).matches())
            {
                throw MalformedMessageException.create("Malformed SDP line: " + line, null);
            }
            builder.add(line);
        }
        return new SessionDescription(builder.build());
    }
}
