/*
 * Carries two same-typed values plus a page and an index. The pair's setters return this for
 * chaining. isReady is true only when both values are non-null, ignoring page and index.
 */
package unnamed;

public class DualValueHolder<T> {
    private T first;
    private T second;
    private int page;
    private int index;


    public boolean isReady() {
        return getFirst() != null && getSecond() != null;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public DualValueHolder<T> setFirst(T first) {
        this.first = first;
        return this;
    }

    public T getFirst() {
        return first;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public DualValueHolder<T> setSecond(T second) {
        this.second = second;
        return this;
    }

    public T getSecond() {
        return second;
    }
}
