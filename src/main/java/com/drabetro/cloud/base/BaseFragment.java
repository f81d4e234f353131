package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drabetro.ctmediacloud.OpenCmsClient;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the app's fragments: the view of getLayoutId is built, then initData, initView and
 * afterViewInit run in that order, once a fragment: a view torn down (a pager's page out of
 * reach) comes back as it was. onFragmentResume and onFragmentPause follow the fragment
 * being shown or hidden, as well as its own resume and pause.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity currentActivity;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private View rootView;

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView(View view) {
    }

    protected void afterViewInit() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach so that it is set before onCreateView runs the init steps.
        currentActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from before is returned as it is, and the init steps don't run again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        initData(savedInstanceState);
        initView(rootView);
        afterViewInit();
        return rootView;
    }

    protected <T extends View> T findView(int id) {
        // Valid only once onCreateView has built rootView.
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    public void cancelApiRequest(OpenCmsClient client) {
        if (client != null) {
            client.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment isn't reported as resumed; showing it reports that.
        if (!isHidden()) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is reported whether the fragment is hidden or not.
        onFragmentPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing count as pause and resume, since hide and show leave the fragment's
        // own lifecycle unchanged.
        if (hidden) {
            onFragmentPause();
        } else {
            onFragmentResume();
        }
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    /**
     * Called by the main screen when the user leaves this fragment's tab.
     */
    public void onTabPauseFragment() {
    }
}
