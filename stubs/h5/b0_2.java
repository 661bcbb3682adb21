package h5;

/** Stands in for the player's API-34 helper; a releases it. */
public final class b0_2 {
    public boolean released;

    public static void a(b0_2 helper) {
        helper.released = true;
    }
}
