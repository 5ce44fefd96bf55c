package t;

import java.util.HashSet;
import java.util.Set;

public class c_2
{
    public boolean f;
    public final Object b = new Object();
    public Object c;
    public int e;
    public final Set d = new HashSet();
}
