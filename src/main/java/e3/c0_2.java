package e3;

/**
 * A user name and password.
 */
public final class c0_2
{
    public final String a;
    public final String b;

    public c0_2(String username, String password)
    {
        a = username;
        b = password;
    }
}
