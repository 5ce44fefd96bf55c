/*
 * Declares an empty marker interface with no members.
 */
package androidx.lifecycle;

public interface d0_2
{
}
