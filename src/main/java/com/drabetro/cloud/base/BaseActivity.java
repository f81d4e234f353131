package com.drabetro.cloud.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppManager;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the app's screens: onCreate sets the layout of getLayoutId, then runs initData,
 * initView and afterViewInit in that order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Activity activity;
    protected ImageLoader imageLoader;

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void afterViewInit() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that subclass callbacks and anonymous classes can use it from initData on.
        activity = this;
        AppManager.getAppManager().addActivity(this);
        imageLoader = ImageLoader.getInstance();
        // The layout is set before initData, so every init step can find its views.
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView();
        afterViewInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with addActivity in onCreate, so finished screens leave the app manager's
        // list.
        AppManager.getAppManager().removeActivity(this);
    }

    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Finishes the given screen with the transition of the given type (see AnimationUtil).
     */
    public void finishActi(Activity activity, int type) {
        // This finishes the given screen, which need not be this one.
        activity.finish();
        AnimationUtil.setActivityAnimation(activity, type);
    }

    public void cancelApiRequest(OpenCmsClient client) {
        if (client != null) {
            client.cancelRequest();
        }
    }
}
