package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * A playback failure.
 */
public class v0_2 extends Exception
{
    public v0_2(String message)
    {
        super(message);
    }

    public v0_2(Throwable cause)
    {
        super(cause);
    }
}
