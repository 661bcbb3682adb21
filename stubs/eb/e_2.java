package eb;

/** Stands in for kotlinx-coroutines' default dispatcher; the code only reads it, and nothing runs on it. */
public final class e_2 {
}
