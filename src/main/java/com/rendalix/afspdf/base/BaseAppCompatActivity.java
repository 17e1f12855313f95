/*
 * onCreate applies ActivitySetup and then hands control to initView. initView must call
 * createBinding itself to get a content view, and getBinding returns null until it does.
 */
package com.rendalix.afspdf.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import unnamed.ActivitySetup;
import unnamed.BindingFactory;

/**
 * Base of the screens that build their view in initView: createBinding inflates the binding named
 * by the subclass's type argument and makes it the content view; getBinding returns it after.
 */
public abstract class BaseAppCompatActivity<B extends ViewBinding> extends AppCompatActivity {

    private B binding;

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, so whatever it sets up is in place before the binding is made.
        ActivitySetup.apply(this);
        initView(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected B createBinding() {
        // The cast is unchecked: B is erased at run time, so no type check happens on this line.
        binding = (B) BindingFactory.inflate(this);
        setContentView(binding.getRoot());
        return binding;
    }

    public B getBinding() {
        return binding;
    }
}
