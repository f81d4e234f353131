/*
 * Shows a news item's poster image above a grid of share targets. initData takes the
 * NewsDetailEntity from the launching intent, initView binds the close button and grid, and
 * afterViewInit styles the share panel, fills the grid and loads the entity's share image. A grid
 * tap maps the ShareModuleEntity type either to a ShareHelper call on the same entity or to saving
 * the poster to the gallery on a background thread. Lifecycle overrides add NBS monitoring around
 * the base calls.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.adapter.ShareModuleLoader;
import app.feature.helper.ShareHelper;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ShareModuleEntity;
import com.drabetro.cloud.utils.ImageDisplayUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

@NBSInstrumented
public class PosterActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ImageView closeButton;
    private ImageView posterImage;
    private GridView shareGridView;
    /**
     * The news item being shared; it is read from the intent and passed unchanged to every share
     * choice.
     */
    private NewsDetailEntity entity;
    /**
     * Supplies the share targets; onItemClick reads the tapped item back from it by position.
     */
    private ShareModuleLoader adapter;
    private RelativeLayout shareLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_generate_poster_action;
    }

    /**
     * The caller must put a NewsDetailEntity under the "entity" extra, since setShareType is
     * called on it at once and a missing one throws NullPointerException. Setting share type 2
     * here, before any tap, means every ShareHelper call sees it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        entity = (NewsDetailEntity) intent.getSerializableExtra("entity");
        entity.setShareType(2);
    }

    @Override
    protected void initView() {
        closeButton = findView(R.id.poster_close);
        posterImage = findView(R.id.poster_image);
        shareLayout = findView(R.id.poster_share_layout);
        shareGridView = findView(R.id.poster_share_gridview);

        closeButton.setOnClickListener(this);
        shareGridView.setOnItemClickListener(this);
    }

    /**
     * Depends on shareLayout, shareGridView and posterImage from initView and on entity from
     * initData already being set.
     */
    @Override
    protected void afterViewInit() {
        int radius = activity.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_4DP);
        float topLeftX = radius;
        float topLeftY = radius;
        float topRightX = radius;
        float topRightY = radius;
        float bottomRightX = 0;
        float bottomRightY = 0;
        float bottomLeftX = 0;
        float bottomLeftY = 0;
        // Order follows the drawable corner convention: x/y radius pairs for top-left, top-right,
        // bottom-right, bottom-left; the top two corners get the 4dp radius and the bottom ones
        // stay 0, so only the top corners are rounded.
        float[] radii = new float[]{
                topLeftX, topLeftY, topRightX, topRightY,
                bottomRightX, bottomRightY, bottomLeftX, bottomLeftY
        };
        // The fill 0xffffffff is opaque white in ARGB (alpha 0xff, each colour channel 0xff).
        Drawable drawable = ShapeUtils.createRectangleGradientDrawable(radii, 0xffffffff);
        shareLayout.setBackground(drawable);

        adapter = new ShareModuleLoader(activity);
        shareGridView.setAdapter(adapter);
        ImageDisplayUtils.displayImage(
                entity.getShare_image(),
                posterImage,
                ImageOptionsUtils.getOptions(R.drawable.loading_default_bg)
        );
    }

    /**
     * Only the close button is handled; any other clicked view falls through, so only the
     * monitoring enter and exit calls run.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.poster_close:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Types 1, 2 and 3 pass different numeric targets to ShareHelper with the same entity, and any
     * type other than these and 9 does nothing. The exit call runs after the chosen action
     * returns, but saving only starts a thread, so the exit does not wait for the save to finish.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        ShareModuleEntity itemEntity = adapter.getItem(position);
        switch (itemEntity.type) {
            case 1:
                ShareHelper.shareToPlatform(activity, entity, 3);
                break;
            case 2:
                ShareHelper.shareToPlatform(activity, entity, 5);
                break;
            case 3:
                ShareHelper.shareToPlatform(activity, entity, 1);
                break;
            case 9:// 保存海报到相册
                saveShareImage();
                break;
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * loadImageSync blocks until the image is fetched and decoded, so it runs on a new thread
     * instead of the UI thread. The screen width and height are given as the target size for
     * decoding, together with the poster display options.
     */
    private void saveShareImage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(
                        entity.getShare_image(),
                        new ImageSize(
                                ScreenUtils.getScreenWidth(activity),
                                ScreenUtils.getScreenHeight(activity)
                        ),
                        ImageOptionsUtils.getPosterOptions()
                );
                // A null bitmap means loading failed; the method stops here and nothing is written
                // to the gallery.
                if (bitmap == null) {
                    ToastUtils.show(activity, R.string.save_fail);
                    return;
                }
                ImageLoaderUtil.saveBitmapToGallery(activity, bitmap);
                // The success message is posted back to the UI thread because this code runs on
                // the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(activity, R.string.save_success);
                    }
                });
            }
        }).start();
    }

    /**
     * Each lifecycle override names this class to the monitor and calls the begin marker before
     * super and the end marker after it, so the agent times the base work.
     */
    @Override
    public void onCreate(Bundle instance) {
        NBSTraceEngine.startTracing(PosterActivity.class.getName());
        super.onCreate(instance);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,PosterActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PosterActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PosterActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PosterActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PosterActivity.class.getName());
        super.onStop();
    }
}
