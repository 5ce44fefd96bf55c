package a7;

import e3.j0_2;
import e3.o_2;
import e3.p_2;

/**
 * The RTSP message listener of a client Y, or a DESCRIBE answer: a its headers, b its status, c
 * its session description.
 */
public final class oa_2
{
    public Object Y;
    public p_2 a;
    public int b;
    public j0_2 c;

    public oa_2(o_2 client)
    {
        Y = client;
    }

    public oa_2(p_2 headers, int status, j0_2 description)
    {
        a = headers;
        b = status;
        c = description;
    }

    /**
     * Hands a DESCRIBE answer's session description to the client's listener.
     */
    public void W(oa_2 answer)
    {
        ((o_2) Y).W.d(answer.c);
    }

    /**
     * Takes a PAUSE answer: the client is ready again.
     */
    public void Y()
    {
        ((o_2) Y).k0 = 1;
    }
}
