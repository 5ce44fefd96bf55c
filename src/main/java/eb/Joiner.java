/*
 * Joins a list of strings with a fixed separator through String.join; ChannelSender uses it with
 * CRLF.
 */
package eb;

import java.util.List;

/**
 * Joins strings with a separator. The second argument is not used.
 */
public final class Joiner
{
    final String separator;

    public Joiner(String separator, int unused)
    {
        this.separator = separator;
    }

    public String join(List parts)
    {
        // Null elements become "null", and an empty list gives an empty string.
        return String.join(separator, parts);
    }
}
