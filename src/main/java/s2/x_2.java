package s2;

import java.util.function.Consumer;

public class x_2
{
    public Consumer H;
}
