package eb;

import java.util.List;

/**
 * Joins strings with a separator. The second argument is not used.
 */
public final class u_2
{
    final String W;

    public u_2(String separator, int unused)
    {
        W = separator;
    }

    public String b(List parts)
    {
        return String.join(W, parts);
    }
}
