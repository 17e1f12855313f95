/*
 * Holds extras that callers can read and replace by typed key. It starts with a copy of the
 * entries from the given extras, which default to Empty.
 */
package unnamed

/**
 * MutableCreationExtras 是 CreationExtras 的一个实现类，
 * 它提供了额外的构造参数。
 * 当我们期望在运行时更换或新增 CreationExtras 中的某些参数，可以使用 MutableCreationExtras。
 */
public class MutableCreationExtras(initialExtras: CreationExtras = Empty) :
    CreationExtras() {

    init {
        asMap().putAll(initialExtras.asMap())
    }

    /**
     * The cast is unchecked, but set stores a value only under a Key of the same T.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <T> get(key: Key<T>): T? = asMap()[key] as T?


    public operator fun <T> set(key: Key<T>, t: T) {
        asMap()[key] = t
    }
}
