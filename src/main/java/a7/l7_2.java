package a7;

import android.util.Log;

public final class l7_2
{
    public static void b(String tag, String message)
    {
        Log.e(tag, message);
    }
}
