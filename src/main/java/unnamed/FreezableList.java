/*
 * Base list whose bulk and single-element mutators throw UnsupportedOperationException once
 * makeImmutable has been called. The switch is one-way, since nothing sets the flag back to true.
 * Subclasses provide get and size, and can call checkMutable from their own mutators. equals and
 * hashCode follow the List contract but walk the list by index.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

abstract class FreezableList<E> extends AbstractList<E> implements ByteUtil.ProtobufList<E> {
    private boolean mutable = true;

    @Override
    public boolean isModifiable() {
        return mutable;
    }

    /**
     * Guard run by every mutator: it throws after makeImmutable and returns quietly before it.
     */
    protected void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean add(E e) {
        checkMutable();
        return super.add(e);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        checkMutable();
        return super.addAll(c);
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }

        // Lists without RandomAccess fall back to AbstractList's iterator comparison, because
        // indexed get on them can be slow.
        if (!(o instanceof RandomAccess)) {
            return super.equals(o);
        }

        List<?> other = (List<?>) o;
        final int size = size();
        if (size != other.size()) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Elements must be non-null here, since get(i) is dereferenced; elements are compared
            // pairwise in order.
            if (!get(i).equals(other.get(i))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void makeImmutable() {
        mutable = false;
    }

    @Override
    public int hashCode() {
        final int size = size();
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            // Same formula as List.hashCode: for elements a and b the result is 31*(31*1 +
            // a.hashCode()) + b.hashCode(), and an empty list gives 1.
            hashCode = (31 * hashCode) + get(i).hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean remove(Object o) {
        checkMutable();
        return super.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        checkMutable();
        return super.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        checkMutable();
        return super.retainAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        checkMutable();
        return super.addAll(index, c);
    }

}
