package t0;

import android.content.Context;

/** Stands in for the data source factory over an upstream HTTP factory. */
public final class l_2 {
    public l_2(Context context, f5.m_2 upstream) {
    }
}
