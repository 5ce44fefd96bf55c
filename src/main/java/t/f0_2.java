package t;

/**
 * A camera-id source: h its collecting flag, i its collection job.
 */
public class f0_2
{
    public Object h;
    public Object i;
}
