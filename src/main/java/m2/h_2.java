package m2;

import android.media.AudioManager;

public final class h_2
{
    public static AudioManager a;
}
