package u5;

import android.content.Context;

/** Stands in for the track selector: it holds its parameters (f gets them, j and b set them). */
public final class r_2 {
    private volatile k parameters = new k(new j_2());

    public r_2(Context context) {
    }

    public k f() {
        return parameters;
    }

    public void j(k parameters) {
        // The parameters are only stored here, while the engine's selector also selects tracks
        // again when they change.
        this.parameters = parameters;
    }

    public void b(k parameters) {
        this.parameters = parameters;
    }
}
