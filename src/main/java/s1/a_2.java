package s1;

public class a_2
{
    /**
     * Hands the event to the sink.
     */
    public static void deliver(o2.f_2 sink, s2.b_2 event)
    {
        sink.accept(event);
    }
}
