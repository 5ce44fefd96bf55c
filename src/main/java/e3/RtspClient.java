/*
 * Holds everything one RTSP session needs and shares it among the request sender, the keep-alive
 * and the answer handling. The constructor takes credentials from the URI's user info and creates
 * the RtspExchange that numbers requests and sends them over channel. pendingRequests maps each
 * CSeq to the request sent with it. play() expects sessionId to have been set from a SETUP answer.
 */
package e3;

import android.net.Uri;
import android.util.SparseArray;

import c6.RtspExchange;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.PlaybackException;

import i7.OrderedMap;

/**
 * An RTSP client's state. The message listener a7.MessageListener moves it on from each message
 * received. state is 0 before SETUP, 1 ready, 2 playing; at -1 a SETUP answer is refused.
 */
public final class RtspClient
{
    public final r listener;
    public final q_2 playbackListener;
    public final String userAgent;
    public final SparseArray pendingRequests = new SparseArray();
    public final RtspExchange sender;
    public Uri uri;
    public final ChannelSender channel;
    public Credentials credentials;
    public String sessionId;
    /**
     * This 60 s default is the same value parseSession uses when a Session header gives no
     * timeout.
     */
    public long sessionTimeoutMs = 60000;
    public KeepAlive keepAlive;
    public AuthInfo authInfo;
    public int state;
    public boolean authRetried;
    public long pendingPositionUs;

    public RtspClient(r listener, q_2 playbackListener, String userAgent, Uri uri, ChannelSender channel)
    {
        this.listener = listener;
        this.playbackListener = playbackListener;
        this.userAgent = userAgent;
        this.uri = uri;
        // Null when the URI has no "user:password" user info, in which case no Authorization
        // header is added until credentials is set.
        credentials = RtspMessages.credentialsOf(uri);
        this.channel = channel;
        sender = new RtspExchange(this);
    }

    /**
     * Goes on after a SETUP answer: sends PLAY for the session.
     */
    public void play()
    {
        // Method code 6 is PLAY; the request goes through send, so its CSeq is registered as
        // pending.
        sender.send(sender.newRequest(6, sessionId, OrderedMap.of(0, new Object[0], null), uri));
    }

    public static void reportFailure(RtspClient client, PlaybackException failure)
    {
        // Passes both the failure's message and the failure itself to the session listener's f.
        client.listener.f(failure.getMessage(), failure);
    }
}
