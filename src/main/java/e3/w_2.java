package e3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;

/**
 * A playback failure for a transport that the server does not support.
 */
public final class w_2 extends v0_2
{
    public w_2(String message)
    {
        super(message);
    }
}
