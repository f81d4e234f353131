package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;

/**
 * Covers a screen's content while it loads: a spinner while loading, a message when there is no
 * data, a "tap to retry" message when loading failed, and nothing once the content is shown. It
 * shows the spinner from the start, but only counts as loading after startLoading (or
 * setIsLoading), so a screen may start its first request at once.
 */
public class LoadingView extends FrameLayout implements View.OnClickListener {
    private final View progressView;
    private final TextView messageView;
    private boolean loading;
    private boolean failed;
    private OnFailedClickListener failedClickListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_loading, this);
        progressView = findViewById(R.id.loading_progress);
        messageView = findViewById(R.id.loading_message);
        // Clickable, so taps on the cover never reach the content below.
        setClickable(true);
        setOnClickListener(this);
        // show clears loading, so the spinner shows while isLoading is false.
        show(true, 0);
    }

    public interface OnFailedClickListener {
        void onFailedClick();
    }

    public void setFailedClickListener(OnFailedClickListener listener) {
        failedClickListener = listener;
    }

    public void setLoadingViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public boolean isLoading() {
        return loading;
    }

    /** Marks a request as running without changing what is shown. */
    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public void startLoading() {
        // Set after show, which clears the flag.
        show(true, 0);
        loading = true;
    }

    /** Loading ended with content to show: the view goes away. */
    public void finishLoading() {
        loading = false;
        failed = false;
        setVisibility(GONE);
    }

    public void showEmptyView() {
        // Also ends loading; a tap on it does nothing.
        show(false, R.string.loading_empty);
    }

    public void showFailedView() {
        show(false, R.string.loading_failed);
        // Set after show, which clears the flag.
        failed = true;
    }

    private void show(boolean spinner, int messageRes) {
        // Every state shown resets both flags.
        loading = false;
        failed = false;
        setVisibility(VISIBLE);
        progressView.setVisibility(spinner ? VISIBLE : GONE);
        messageView.setVisibility(spinner ? GONE : VISIBLE);
        if (!spinner) {
            messageView.setText(messageRes);
        }
    }

    @Override
    public void onClick(View v) {
        // Only a failed state passes the tap on; taps while loading or empty are absorbed.
        if (failed && failedClickListener != null) {
            failedClickListener.onFailedClick();
        }
    }
}
