/*
 * Parses and maps the text parts of RTSP messages. Method names map to codes 1 to 12 by their
 * position in METHODS and back again, which RtspExchange and AuthInfo rely on when writing start
 * lines and Digest hashes. The header parsers turn Public, Session and WWW-Authenticate values
 * into method codes, a SessionHeader and an AuthInfo. They throw MalformedMessageException when a
 * value does not fit its pattern.
 */
package e3;

import android.net.Uri;

import d6.SessionHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l2.MalformedMessageException;

/**
 * RTSP parsing: start lines, method names and codes, and the Public, Session and WWW-Authenticate
 * headers.
 */
public final class RtspMessages
{
    /**
     * The method token is upper-case letters and underscores, and the version must be exactly
     * RTSP/1.0.
     */
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    /**
     * Group 1 is the status code and group 2 the reason phrase, which may be empty.
     */
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.*)");
    public static final String CRLF = "\r\n";

    /**
     * Order matters because codes are the index plus one: inserting a name renumbers every later
     * method and breaks codes such as 4 for OPTIONS and 6 for PLAY used elsewhere.
     */
    static final List<String> METHODS = Arrays.asList("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    /**
     * The session id allows word characters and $-.+ characters; an optional ";timeout=N", with at
     * most one space after the semicolon, gives the timeout in seconds.
     */
    static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");
    /**
     * The scheme name is case-sensitive and must be followed by exactly one space.
     */
    static final Pattern AUTHENTICATE = Pattern.compile("(Basic|Digest) (.+)");
    /**
     * Only quoted parameters are read, so unquoted ones such as algorithm=MD5 are skipped.
     */
    static final Pattern PARAMETER = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /**
     * The code of a method name: 1 ANNOUNCE to 12 TEARDOWN, in alphabetical order.
     */
    public static int methodCode(String name)
    {
        // The lookup is case-sensitive, e.g. "OPTIONS" is at index 3 and gets code 4, while
        // "options" is unknown.
        int index = METHODS.indexOf(name);
        if (index < 0)
        {
            throw new IllegalArgumentException("Unknown RTSP method: " + name);
        }
        return index + 1;
    }

    public static String methodName(int method)
    {
        // Codes outside 1 to 12 throw IndexOutOfBoundsException from the list.
        return METHODS.get(method - 1);
    }

    /**
     * The codes of the methods that a Public header lists; none for a missing or empty header.
     */
    public static List<Integer> publicMethods(String publicHeader)
    {
        List<Integer> methods = new ArrayList<>();
        if (publicHeader != null && !publicHeader.isEmpty())
        {
            // Each name is trimmed, so "OPTIONS, PLAY" gives [4, 6]; a single unknown name makes
            // the whole call throw IllegalArgumentException.
            for (String name : publicHeader.split(","))
            {
                methods.add(methodCode(name.trim()));
            }
        }
        return methods;
    }

    /**
     * The session id and timeout in ms of a Session header; the timeout is 60000 when none is given.
     */
    public static SessionHeader parseSession(String sessionHeader) throws MalformedMessageException
    {
        Matcher matcher = SESSION.matcher(sessionHeader);
        if (!matcher.matches())
        {
            throw MalformedMessageException.create("Malformed Session header: " + sessionHeader, null);
        }
        String timeout = matcher.group(2);
        // Seconds become milliseconds, e.g. "abc;timeout=30" gives id "abc" and 30000; a timeout
        // with too many digits for a long throws NumberFormatException.
        return new SessionHeader(matcher.group(1), timeout == null ? 60000 : Long.parseLong(timeout) * 1000);
    }

    /**
     * The credentials in the URI's user info, or null.
     */
    public static Credentials credentialsOf(Uri uri)
    {
        String userInfo = uri.getUserInfo();
        // Limit 2 keeps any further colons in the password, e.g. "u:p:q" gives user "u" and
        // password "p:q"; user info without a colon gives null.
        String[] parts = userInfo == null ? new String[0] : userInfo.split(":", 2);
        return parts.length == 2 ? new Credentials(parts[0], parts[1]) : null;
    }

    /**
     * The scheme and parameters of a WWW-Authenticate header.
     */
    public static AuthInfo parseAuthInfo(String header) throws MalformedMessageException
    {
        Matcher matcher = AUTHENTICATE.matcher(header);
        if (!matcher.matches())
        {
            throw MalformedMessageException.create("Malformed WWW-Authenticate header: " + header, null);
        }
        HashMap<String, String> parameters = new HashMap<>();
        // find() scans the rest of the header for every quoted key="value" pair, whatever
        // separates them.
        Matcher parameter = PARAMETER.matcher(matcher.group(2));
        while (parameter.find())
        {
            // A repeated parameter keeps its last value.
            parameters.put(parameter.group(1), parameter.group(2));
        }
        boolean digest = matcher.group(1).equals("Digest");
        String realm = parameters.get("realm");
        String nonce = parameters.get("nonce");
        // Basic needs only realm, while Digest needs both realm and nonce; && binds tighter than
        // ||.
        if (realm == null || digest && nonce == null)
        {
            throw MalformedMessageException.create("WWW-Authenticate header without realm or nonce: " + header, null);
        }
        // 2 for Digest and 1 for Basic, the codes that AuthInfo.authorization branches on.
        return new AuthInfo(digest ? 2 : 1, realm, nonce, parameters.get("opaque"));
    }
}
