package k0;

import java.util.Collection;

public class c_2
{
    public Collection a;
}
