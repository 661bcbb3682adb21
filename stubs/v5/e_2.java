package v5;

/** Stands in for the engine's buffer allocator. */
public final class e_2 {
}
