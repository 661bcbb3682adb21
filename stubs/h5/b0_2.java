package h5;

/** Stands in for the player's API-34 helper; releasing it (a) has nothing to free here. */
public final class b0_2 {
    public static void a(b0_2 helper) {
    }
}
