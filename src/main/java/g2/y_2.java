/*
 * Plain holder of one public x_2 reference, W.
 */
package g2;

public class y_2
{
    public x_2 W;
}
