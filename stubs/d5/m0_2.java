package d5;

import android.os.Build;

/** Stands in for the engine's device string. */
public final class m0_2 {
    public static final String a_3 = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
}
