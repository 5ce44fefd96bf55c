package za;

import java.util.concurrent.CancellationException;

/**
 * A job; b cancels it.
 */
public interface k1_2
{
    void b(CancellationException cause);
}
