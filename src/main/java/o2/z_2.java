package o2;

/**
 * A session's monitor: j its closed flag, e its tracker, f its camera-id source, a its lazy value.
 */
public class z_2
{
    public Object j;
    public Object e;
    public Object f;
    public Object a;
}
