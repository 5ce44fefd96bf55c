package l2;

/**
 * A parse failure.
 */
public final class MalformedMessageException extends Exception
{
    MalformedMessageException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public static MalformedMessageException create(String message, Throwable cause)
    {
        return new MalformedMessageException(message, cause);
    }
}
