/*
 * Member-less MethodMarker instance that can be prepended to an annotation array. equals, hashCode
 * and toString follow the Annotation contract for an annotation with no members, so it equals any
 * other MethodMarker.
 */
package unnamed;

import java.lang.annotation.Annotation;

final class SkipCallbackAnnotation implements MethodMarker {
    private static final MethodMarker INSTANCE = new SkipCallbackAnnotation();

    static Annotation[] withSkipAnnotation(Annotation[] original) {

        // An array that already carries a MethodMarker comes back as the same array; otherwise [A,
        // B] becomes [marker, A, B].
        if (ReflectionUtils.isAnnotationPresent(original, MethodMarker.class)) {
            return original;
        }

        Annotation[] newAnnotations = new Annotation[original.length + 1];
        newAnnotations[0] = INSTANCE;
        System.arraycopy(original, 0, newAnnotations, 1, original.length);
        return newAnnotations;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return MethodMarker.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MethodMarker;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "@" + MethodMarker.class.getName() + "()";
    }
}
