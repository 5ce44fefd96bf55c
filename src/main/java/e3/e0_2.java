package e3;

import android.net.Uri;

/**
 * A request: a its URI, b its method code, c its headers, d its body.
 */
public final class e0_2
{
    public final Uri a;
    public final int b;
    public final p_2 c;
    public final String d;

    public e0_2(Uri uri, int method, p_2 headers, String body)
    {
        a = uri;
        b = method;
        c = headers;
        d = body;
    }
}
