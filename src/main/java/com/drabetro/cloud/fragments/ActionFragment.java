package com.drabetro.cloud.fragments;

import com.drabetro.cloud.base.BaseFragment;

/**
 * A fragment whose host hears of its action through an {@link OnActionListener}.
 */
public abstract class ActionFragment extends BaseFragment {

    /**
     * Implemented by the host. onAction takes no arguments, so it carries no data.
     */
    public interface OnActionListener {
        void onAction();
    }
}
