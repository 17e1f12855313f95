/*
 * Climbs from the screen's own class towards Object and looks at each class's generic superclass.
 * If screen B extends A and A extends Base<ABinding>, B's superclass A is not parameterized, so
 * the search moves up to A and finds ABinding in A's superclass. Type-variable arguments are
 * skipped because they are not Class objects. The first match is inflated with the screen's
 * LayoutInflater; if that reflective call fails, null comes back and no other candidate is tried.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates a screen's view binding: the first ViewBinding class among the type arguments of the
 * screen's generic base class, through its static inflate(LayoutInflater). Null when there is
 * none.
 */
public final class BindingFactory {
    private BindingFactory() {
    }

    public static ViewBinding inflate(Activity activity) {
        Class<?> type = activity.getClass();
        while (type != null && type != Object.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        try {
                            return (ViewBinding) ((Class<?>) argument).getMethod("inflate", LayoutInflater.class)
                                    .invoke(null, activity.getLayoutInflater());
                        } catch (ReflectiveOperationException e) {
                            Logger.error("BindingFactory", e);
                            return null;
                        }
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }
}
