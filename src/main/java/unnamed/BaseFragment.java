/*
 * Like BaseBindingFragment, onCreateView inflates the binding named by the type argument through
 * reflection. Here, though, a class with no type argument falls back to the Fragment default and
 * leaves binding null. onAttach keeps the host activity for subclasses to use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A tab or page whose view is the binding named by its first type argument (inflated through the
 * binding's static inflate(LayoutInflater, ViewGroup, boolean)); initView and initData run once
 * the view exists.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected VB binding;
    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context throws here.
        mActivity = (Activity) context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Type superClass = getClass().getGenericSuperclass();
        if (!(superClass instanceof ParameterizedType)) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        try {
            // The type argument must be a concrete class; a type variable left by an intermediate
            // generic class fails this cast.
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
            binding = (VB) bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the binding of " + getClass().getName(), e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so initData sees whatever initView has set up.
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }
}
