package xa;

/** Stands in for kotlinx-coroutines' Dispatchers: a is the default dispatcher. */
public final class k0_2 {
    public static final eb.e_2 a = new eb.e_2();
}
