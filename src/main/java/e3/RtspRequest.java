/*
 * Immutable RTSP request built by RtspExchange.newRequest and kept in the client's pending map
 * under its CSeq; method is an RtspMessages code, e.g. 6 for PLAY.
 */
package e3;

import android.net.Uri;

/**
 * A request, with its method code.
 */
public final class RtspRequest
{
    public final Uri uri;
    public final int method;
    public final RtspHeaders headers;
    public final String body;

    public RtspRequest(Uri uri, int method, RtspHeaders headers, String body)
    {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
