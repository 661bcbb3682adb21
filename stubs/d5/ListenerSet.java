package d5;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Stands in for the engine's listener set: e tells each listener at once; none after release (d). */
public final class ListenerSet<T> {
    public final List<T> listeners = new CopyOnWriteArrayList<>();
    public boolean released;

    public void a(T listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void e(int eventFlag, Consumer<T> event) {
        if (!released) {
            listeners.forEach(event);
        }
    }

    public void d() {
        listeners.clear();
        released = true;
    }
}
