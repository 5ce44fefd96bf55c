package k4;

import android.graphics.Typeface;

public interface e_2
{
    void d(Typeface typeface);
}
