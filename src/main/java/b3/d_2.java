/*
 * Plain holder pairing an h_2 instance with an e_2 instance.
 */
package b3;

public class d_2
{
    public h_2 b;
    public e_2 c;
}
