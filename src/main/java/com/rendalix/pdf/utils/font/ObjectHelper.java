package com.rendalix.pdf.utils.font;

import java.util.Objects;

/**
 * 对 {@link Objects} 的 equals/hash 的简单封装
 */
final class ObjectHelper {

    /**
     * Null-tolerant equality: two nulls are equal, and a single null is never equal to a non-null.
     */
    static boolean safeEquals(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    /**
     * Primitive arguments are boxed; the result depends on argument order.
     */
    static int hashAll(Object... objects) {
        return Objects.hash(objects);
    }
}
