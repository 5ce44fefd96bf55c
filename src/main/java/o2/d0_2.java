package o2;

import android.os.Handler;

public abstract class d0_2
{
    public Handler a;

    public abstract void c(StateUpdate notification);
}
