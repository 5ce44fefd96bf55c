package aa;

/**
 * A lazy value: a() tells whether it was made.
 */
public interface k_2
{
    boolean a();

    Object getValue();
}
