/*
 * Declares an empty marker interface with no members.
 */
package i0;

public interface r1_2
{
}
