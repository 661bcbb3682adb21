package z5;

/** Stands in for the extractors factory. */
public final class l_2 {
}
