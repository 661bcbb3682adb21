package a5;

import java.util.List;

/** Stands in for the engine's timeline over the player's media items. */
public final class c1_2 {
    private final List<h0_2> items;

    public c1_2(List<h0_2> items) {
        this.items = items;
    }

    public boolean p() {
        return items.isEmpty();
    }

    public b1_2 m(int index, b1_2 window, long defaultPositionProjectionUs) {
        // Only the media item is filled in here, while the engine fills in every field of the
        // window.
        window.c = items.get(index);
        return window;
    }
}
