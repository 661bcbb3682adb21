package androidx.lifecycle;

import android.app.Application;

/** Stands in for Android's view model base that holds the Application; d() is called when it is cleared. */
public abstract class a_2 {
    private final Application application;

    public a_2(Application application) {
        this.application = application;
    }

    public Application e() {
        return application;
    }

    public void d() {
    }
}
