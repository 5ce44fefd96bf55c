/*
 * Single-method interface; a receives one Object value.
 */
package h1;

/**
 * A completer.
 */
public interface i_2
{
    void a(Object value);
}
