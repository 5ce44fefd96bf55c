package s1;

import java.util.function.Consumer;

public class a_2
{
    /**
     * Hands the event to the sink.
     */
    public static void deliver(Consumer sink, s2.b_2 event)
    {
        sink.accept(event);
    }
}
