package h5;

import android.content.Context;

/** Stands in for the player builder: it holds the settings that the player code gives it. */
public final class m_2 {
    public final d5.v_2 renderersFactory;
    public boolean E;
    public b5.e_2 d;
    public b5.e_2 e;
    public b5.e_2 f;
    public a5.h j;
    public boolean k;
    public int l;
    public boolean m;
    public boolean n;
    public int p;
    public long t;
    public long u;

    public m_2(Context context, d5.v_2 renderersFactory) {
        this.renderersFactory = renderersFactory;
    }
}
