package e3;

/**
 * The caller's listener of an RTSP session.
 */
public interface r
{
    void f(String message, Throwable cause);

    void d(SessionDescription description);
}
