/*
 * Checked exception for playback failures, built either from a message or by wrapping a cause.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * A playback failure.
 */
public class PlaybackException extends Exception
{
    public PlaybackException(String message)
    {
        super(message);
    }

    public PlaybackException(Throwable cause)
    {
        super(cause);
    }
}
