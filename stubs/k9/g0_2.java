package k9;

import java.util.AbstractList;

/** Stands in for an immutable list: l of an array, o of one element. */
public class g0_2 extends AbstractList<Object> {
    private final Object[] elements;

    g0_2(Object[] elements) {
        this.elements = elements;
    }

    public static g0_2 l(Object[] elements) {
        return new g0_2(elements.clone());
    }

    public static g0_2 o(Object element) {
        return new g0_2(new Object[] {element});
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public e0_2 listIterator(int index) {
        return new e0_2(super.listIterator(index));
    }
}
