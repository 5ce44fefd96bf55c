package o2;

/**
 * A notification of a state update: the holder, its new value and the kind.
 */
public final class StateUpdate
{
    public final Object holder;
    public final Object value;
    public final int kind;

    public StateUpdate(Object holder, Object value, int kind)
    {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }
}
