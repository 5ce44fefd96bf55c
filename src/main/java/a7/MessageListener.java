/*
 * Acts on RTSP answers for an RtspClient: a DESCRIBE answer's session description goes to the
 * client's listener, and a PAUSE answer returns the client to its ready state. One class plays two
 * roles, so one instance wraps a client and another carries an answer's headers, status and
 * description. onDescribe must therefore be called on a client-wrapping instance and given an
 * answer-carrying one.
 */
package a7;

import e3.SessionDescription;
import e3.RtspClient;
import e3.RtspHeaders;

/**
 * The RTSP message listener of a client, or a DESCRIBE answer with its session description.
 */
public final class MessageListener
{
    public RtspClient client;
    public RtspHeaders headers;
    public int status;
    public SessionDescription description;

    public MessageListener(RtspClient client)
    {
        this.client = client;
    }

    public MessageListener(RtspHeaders headers, int status, SessionDescription description)
    {
        this.headers = headers;
        this.status = status;
        this.description = description;
    }

    /**
     * Hands a DESCRIBE answer's session description to the client's listener.
     */
    public void onDescribe(MessageListener answer)
    {
        // The answer's description may be null if the answer was built without one; it is passed
        // on unchanged.
        client.listener.d(answer.description);
    }

    /**
     * Takes a PAUSE answer: the client is ready again.
     */
    public void onPause()
    {
        // Only the state number changes; sessionId, pendingRequests and the keep-alive are left as
        // they are.
        client.state = 1;
    }
}
