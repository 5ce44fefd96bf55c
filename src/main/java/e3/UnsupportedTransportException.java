/*
 * Subclass of PlaybackException, so a transport that the server refused can be caught separately
 * from other playback failures.
 */
package e3;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.PlaybackException;

/**
 * A playback failure for a transport that the server does not support.
 */
public final class UnsupportedTransportException extends PlaybackException
{
    public UnsupportedTransportException(String message)
    {
        super(message);
    }
}
