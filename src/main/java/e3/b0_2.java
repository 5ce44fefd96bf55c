package e3;

import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * What a server asks for authentication: W is 1 for Basic, 2 for Digest; X realm, Y nonce, Z
 * opaque.
 */
public final class b0_2
{
    public final int W;
    public final String X;
    public final String Y;
    public final String Z;

    public b0_2(int scheme, String realm, String nonce, String opaque)
    {
        W = scheme;
        X = realm;
        Y = nonce;
        Z = opaque;
    }

    /**
     * The Authorization header value of a request: Basic, or Digest by MD5 without qop.
     */
    public String a(c0_2 credentials, int method, Uri uri)
    {
        if (W == 1)
        {
            return "Basic " + Base64.getEncoder().encodeToString(
                    (credentials.a + ":" + credentials.b).getBytes(StandardCharsets.UTF_8));
        }
        String ha1 = md5(credentials.a + ":" + X + ":" + credentials.b);
        String ha2 = md5(d0_2.g(method) + ":" + uri);
        String header = String.format("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                credentials.a, X, Y, uri, md5(ha1 + ":" + Y + ":" + ha2));
        return Z == null ? header : header + ", opaque=\"" + Z + "\"";
    }

    static String md5(String text)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
