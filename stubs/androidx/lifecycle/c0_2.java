package androidx.lifecycle;

/** Stands in for the task posted at release: run() releases the analytics collector's listeners. */
public final class c0_2 implements Runnable {
    public final i5.f_2 collector;

    public c0_2(int mode, i5.f_2 collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        collector.o.d();
    }
}
