package o2;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/**
 * Tells 5G from LTE by the telephony display info (API 31 and above): reports 9 for 5G, else 5,
 * once, then stops listening.
 */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener
{
    final TelephonyManager telephony;
    final q_2 tracker;

    DisplayInfoCallback(TelephonyManager telephony, q_2 tracker)
    {
        this.telephony = telephony;
        this.tracker = tracker;
    }

    public static void register(Context context, q_2 tracker)
    {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephony.registerTelephonyCallback(context.getMainExecutor(), new DisplayInfoCallback(telephony, tracker));
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info)
    {
        int override = info.getOverrideNetworkType();
        tracker.c(override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED ? 9 : 5);
        telephony.unregisterTelephonyCallback(this);
    }
}
