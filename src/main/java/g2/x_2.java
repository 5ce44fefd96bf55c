/*
 * Declares one method a that receives a HostRequest.
 */
package g2;

public interface x_2
{
    void a(d.HostRequest request);
}
