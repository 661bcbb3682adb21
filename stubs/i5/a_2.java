package i5;

/** Stands in for an analytics event time. */
public final class a_2 {
}
