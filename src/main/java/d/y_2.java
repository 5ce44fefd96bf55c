/*
 * Declares an empty class with no fields or methods.
 */
package d;

public class y_2
{
}
