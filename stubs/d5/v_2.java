package d5;

import android.content.Context;

/** Stands in for the renderers factory: e the codec selector, b decoder fallback, a the extension mode. */
public final class v_2 {
    /**
     * Null until it is set here, while the engine starts with its default codec selector.
     */
    public o5.t_2 e;
    public boolean b;
    public int a;

    public v_2(Context context) {
    }
}
