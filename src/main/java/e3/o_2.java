package e3;

import android.net.Uri;
import android.util.SparseArray;

import c6.g_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

import i7.f1_2;

/**
 * An RTSP client's state. The message listener a7.oa_2 moves it on from each message received;
 * k0 is the state: 0 before SETUP, 1 ready, 2 playing; at -1 a SETUP answer is refused.
 */
public final class o_2
{
    public final r W;
    public final q_2 X;
    public final String Y;
    public final SparseArray b0 = new SparseArray();
    public final g_2 c0;
    public Uri d0;
    public final a0_2 e0;
    public c0_2 f0;
    public String g0;
    public long h0 = 60000;
    public n_2 i0;
    public b0_2 j0;
    public int k0;
    public boolean m0;
    public long o0;

    public o_2(r listener, q_2 playbackListener, String userAgent, Uri uri, a0_2 channel)
    {
        W = listener;
        X = playbackListener;
        Y = userAgent;
        d0 = uri;
        f0 = d0_2.d(uri);
        e0 = channel;
        c0 = new g_2(this);
    }

    /**
     * Goes on after a SETUP answer: sends PLAY for the session.
     */
    public void b()
    {
        c0.j(c0.e(6, g0, f1_2.b(0, new Object[0], null), d0));
    }

    public static void a(o_2 client, v0_2 failure)
    {
        client.W.f(failure.getMessage(), failure);
    }
}
