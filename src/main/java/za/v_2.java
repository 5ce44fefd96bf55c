package za;

/**
 * A scope: a its job.
 */
public class v_2
{
    public k1_2 a;
}
