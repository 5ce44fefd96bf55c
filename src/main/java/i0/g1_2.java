/*
 * Declares an empty marker interface with no members.
 */
package i0;

public interface g1_2
{
}
