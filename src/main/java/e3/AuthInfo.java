/*
 * Turns a parsed server challenge into the Authorization header value for one request. Basic
 * encodes the user name and password. Digest hashes them with the realm, the nonce, the method
 * name and the URI. RtspExchange.newRequest calls this for every request once a challenge and
 * credentials are both held, so Digest responses differ by method and URI.
 */
package e3;

import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * What a server asks for authentication: scheme is 1 for Basic, 2 for Digest.
 */
public final class AuthInfo
{
    public final int scheme;
    public final String realm;
    public final String nonce;
    public final String opaque;

    public AuthInfo(int scheme, String realm, String nonce, String opaque)
    {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    /**
     * The Authorization header value of a request: Basic, or Digest by MD5 without qop.
     */
    public String authorization(Credentials credentials, int method, Uri uri)
    {
        // Any scheme other than 1 takes the Digest path.
        if (scheme == 1)
        {
            // E.g. user "u" and password "p" give the Base64 of "u:p", that is "Basic dTpw".
            return "Basic " + Base64.getEncoder().encodeToString(
                    (credentials.username + ":" + credentials.password).getBytes(StandardCharsets.UTF_8));
        }
        // HA1 ties the user to the realm and does not depend on the request.
        String ha1 = md5(credentials.username + ":" + realm + ":" + credentials.password);
        // HA2 uses the method name, e.g. "DESCRIBE:" followed by the URI, so each request gets its
        // own response.
        String ha2 = md5(RtspMessages.methodName(method) + ":" + uri);
        String header = String.format("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                credentials.username, realm, nonce, uri, md5(ha1 + ":" + nonce + ":" + ha2));
        // opaque is sent back only when the challenge carried one.
        return opaque == null ? header : header + ", opaque=\"" + opaque + "\"";
    }

    static String md5(String text)
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, which BigInteger would drop, so a digest starting
            // with a zero byte still gives 32 hex digits; signum 1 keeps the number positive.
            return String.format("%032x", new BigInteger(1, digest));
        }
        catch (NoSuchAlgorithmException e)
        {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this only wraps a
            // checked exception that is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
