package androidx.databinding;

import android.view.View;

/**
 * Stand-in for androidx.databinding's ViewDataBinding (the data binding runtime, not served by
 * Maven Central): the base of a layout's binding class, made over the layout's root view.
 */
public abstract class ViewDataBinding {

    /**
     * The root is ignored here, while data binding's ViewDataBinding keeps it for getRoot.
     */
    protected ViewDataBinding(View root) {
    }
}
