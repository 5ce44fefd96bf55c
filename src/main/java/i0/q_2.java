/*
 * Plain holder of one public Object reference, a.
 */
package i0;

public class q_2
{
    public Object a;
}
