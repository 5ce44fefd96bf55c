/*
 * Immutable user name and password pair, which RtspMessages.credentialsOf takes from a URI's user
 * info.
 */
package e3;

/**
 * A user name and password.
 */
public final class Credentials
{
    public final String username;
    public final String password;

    public Credentials(String username, String password)
    {
        this.username = username;
        this.password = password;
    }
}
