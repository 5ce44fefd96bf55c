/*
 * Plain holder with one public, mutable Object field and no behavior.
 */
package a5;

public class b_2
{
    public Object h;
}
