/*
 * Declares an empty marker interface with no members.
 */
package b3;

public interface c_2
{
}
