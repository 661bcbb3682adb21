package t;

/** Stands in for the saved-state handle. */
public final class e2_2 {
}
