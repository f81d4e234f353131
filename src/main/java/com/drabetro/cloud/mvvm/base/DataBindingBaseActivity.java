package com.drabetro.cloud.mvvm.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.drabetro.cloud.base.BaseActivity;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the screens built on a layout binding: once the layout is set, the binding class named
 * as B (its static bind(View)) is bound to it, then loadIntentData reads the start extras.
 */
public abstract class DataBindingBaseActivity<B extends ViewDataBinding> extends BaseActivity {
    protected B binding;

    public abstract void loadIntentData();

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        // The layout's root view is the first child of the content frame, so the layout must be
        // set before this runs.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // B is read from the direct superclass's type argument. A subclass must extend this class
        // with a concrete binding type, or this cast fails.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            binding = (B) type.getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type + " has no bind(View)", e);
        }
    }

    @Override
    protected void afterViewInit() {
        // The start extras are read only once the binding is set.
        loadIntentData();
    }
}
