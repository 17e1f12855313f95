/*
 * onCreateView reads the binding class from the subclass's type argument, calls its static inflate
 * by reflection and returns the binding's root. onViewCreated then calls onViewBound, the hook for
 * subclasses.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * A fragment whose view is the binding named by its type argument (inflated through the binding's
 * static inflate(LayoutInflater, ViewGroup, boolean)); onViewBound runs once the view exists.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {

    private VB binding;

    /**
     * Returns null until onCreateView has run.
     */
    public VB getBinding() {
        return binding;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The concrete class must extend BaseBindingFragment<X> directly, with a concrete X; a raw
        // subclass or a deeper one fails this cast.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Passing false keeps inflate from attaching the view to the container, because the
            // fragment manager adds it.
            binding = (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a binding class with no matching inflate, becomes an
            // IllegalStateException.
            throw new IllegalStateException("Cannot inflate the binding of " + getClass().getName(), e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewBound(savedInstanceState);
    }

    protected void onViewBound(Bundle savedInstanceState) {
    }

    /**
     * Asked by the hosting screen when back is pressed; true means the fragment used it, false
     * lets the screen go back.
     */
    public boolean handleBackPressed() {
        return false;
    }
}
