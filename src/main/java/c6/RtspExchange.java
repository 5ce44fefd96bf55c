/*
 * Builds and sends RTSP requests for a client, and separately represents an answer that we send.
 * newRequest assembles headers through a Dispatcher builder with the running sequence number. send
 * then records the request as pending under its CSeq, formats it as a start line, header lines, a
 * blank line and a body, and hands the lines to the client's channel. retry reuses what newRequest
 * and send remembered, so it needs at least one earlier newRequest-then-send pair.
 */
package c6;

import android.net.Uri;

import app.dispatch.Dispatcher;

import e3.RtspMessages;
import e3.RtspRequest;
import e3.RtspClient;
import e3.RtspHeaders;

import i7.OrderedMap;
import i7.ListBuilder;
import i7.ImmutableSeq;

import java.util.Iterator;
import java.util.Locale;

/**
 * An answer that we send (number its status, subject its body), or the request sender of a client
 * (number the next CSeq, subject the client).
 */
public final class RtspExchange
{
    /**
     * Holds the status code for an answer; for a client it is the next CSeq, which starts at 0
     * because that constructor leaves it unset.
     */
    public int number;
    public final RtspHeaders headers;
    public final Object subject;
    // The last request sent, and the extra headers that it was built with, for retry().
    RtspRequest lastRequest;
    OrderedMap lastExtraHeaders;

    public RtspExchange(int status, RtspHeaders headers, String body)
    {
        number = status;
        this.headers = headers;
        subject = body;
    }

    public RtspExchange(RtspClient client)
    {
        headers = null;
        subject = client;
    }

    /**
     * A request with the next CSeq, the extra headers, and Authorization when the client holds
     * both what the server asked for and credentials.
     */
    public RtspRequest newRequest(int method, String sessionId, OrderedMap extraHeaders, Uri uri)
    {
        RtspClient client = (RtspClient) subject;
        // number++ passes the current count and then advances it, so successive requests carry
        // increasing numbers, e.g. 0 and then 1.
        Dispatcher builder = new Dispatcher(client.userAgent, sessionId, number++);
        Iterator names = extraHeaders.keySet().iterator();
        while (names.hasNext())
        {
            String name = (String) names.next();
            builder.addHeader(name, (String) extraHeaders.get(name));
        }
        // Authorization is added only once both a server challenge and credentials are held, so
        // the first request to an authenticating server goes without it.
        if (client.authInfo != null && client.credentials != null)
        {
            builder.addHeader("Authorization", client.authInfo.authorization(client.credentials, method, uri));
        }
        // Kept so retry() can rebuild the request; the same map reference is stored, so later
        // changes to it show up in a retry.
        lastExtraHeaders = extraHeaders;
        // Every request built here has an empty body.
        return new RtspRequest(uri, method, new RtspHeaders(builder), "");
    }

    /**
     * Keeps the request as pending under its CSeq and writes it to the client's channel.
     */
    public void send(RtspRequest request)
    {
        RtspClient client = (RtspClient) subject;
        lastRequest = request;
        // Pending entries are keyed by the numeric CSeq so an answer can be matched to its
        // request; a missing or non-numeric CSeq throws NumberFormatException before anything is
        // written.
        client.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
        ListBuilder lines = new ListBuilder(8);
        // Start line: for method code 6 and URI U this gives "PLAY U RTSP/1.0".
        lines.add(RtspMessages.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        Iterator names = request.headers.values.map.keySet().iterator();
        while (names.hasNext())
        {
            String name = (String) names.next();
            // A header with several values produces one line per value, all under the same name.
            for (Object value : request.headers.values.get(name))
            {
                // Locale.US keeps the formatting independent of the device locale.
                lines.add(String.format(Locale.US, "%s: %s", name, value));
            }
        }
        // This empty entry becomes the blank line between headers and body once ChannelSender
        // joins the lines with CRLF.
        lines.add("");
        lines.add(request.body);
        client.channel.send(lines.build());
    }

    /**
     * Sends the last request again with a new CSeq.
     */
    public void retry()
    {
        // Reuses the last method, Session value, extra headers and URI. newRequest takes a fresh
        // CSeq and evaluates Authorization again, so a retry made after a new challenge carries
        // credentials.
        send(newRequest(lastRequest.method, lastRequest.headers.get("Session"), lastExtraHeaders, lastRequest.uri));
    }
}
