package o0;

import java.util.HashSet;
import java.util.Set;

/**
 * Callbacks c under the lock a; e is completed when the last is released.
 */
public class m0_2
{
    public final Object a = new Object();
    public final Set c = new HashSet();
    public Object d;
    public h1.i_2 e;
}
