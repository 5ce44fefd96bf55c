/*
 * Immutable pair of a d.y_2 request and the g2.y_2 host it is meant for.
 */
package d;

/**
 * A request and the host that it is for.
 */
public final class HostRequest
{
    public final y_2 request;
    public final g2.y_2 host;

    public HostRequest(y_2 request, g2.y_2 host)
    {
        this.request = request;
        this.host = host;
    }
}
