/*
 * Shows a news item's share poster and lets the user save it to the gallery or share it. initData
 * reads the NewsDetailEntity from the "entity" serializable extra. afterViewInit loads its share
 * image URL into the ImageView, so the entity must be read before that hook runs. Clicks on the
 * save view start a background task that writes the cached poster file to the gallery and shows a
 * toast. Clicks on the share view open the bottom share dialog with a new entity that carries only
 * the image URL and share settings.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.feature.helper.ShareHelper;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.views.TitleView;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

@NBSInstrumented
public class CjyPosterActivity extends BaseActivity {
    /**
     * Stays null if the intent or its "entity" extra is missing; afterViewInit, saveImage and
     * sharePoster all dereference it without a check.
     */
    private NewsDetailEntity newsDetail;
    private ImageView posterImage;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_cjy_poster_layout;
    }

    @Override
    protected void initView() {
        TitleView title = findView(R.id.title_view);
        title.setTitleRes(R.string.share_poster_title);

        posterImage = findView(R.id.poster_image);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            newsDetail = (NewsDetailEntity) intent.getSerializableExtra("entity");
        }
    }

    @Override
    protected void afterViewInit() {
        // The same share_image URL is later passed to SavePosterTask, which looks the file up in
        // ImageLoader's disk cache under that URL.
        ImageLoader.getInstance().displayImage(newsDetail.getShare_image(), posterImage);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only save_layout and share_layout trigger work; any other id just passes through the
        // tracing enter/exit pair.
        switch (v.getId()) {
            case R.id.save_layout:
                saveImage();
                break;
            case R.id.share_layout:
                sharePoster();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void saveImage() {
        // A new task is created for each click, because an AsyncTask instance can be executed only
        // once.
        new SavePosterTask(this, newsDetail.getShare_image()).execute();
    }

    private void sharePoster() {
        // A fresh entity is built instead of reusing newsDetail, so only the appId, share type and
        // image set here reach the share dialog.
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.appId = -15;
        entity.setShareType(2);
        entity.setShare_image(newsDetail.getShare_image());
        ShareHelper.showBottomShareDialog(this, entity, null);
    }

    @NBSInstrumented
    static class SavePosterTask extends AsyncTask<Void, Void, Boolean> {
        private Context context;
        private String imageUrl;

        public SavePosterTask(Context ctx, String imageUrl) {
            // The application context is stored so that the toast in onPostExecute still has a
            // usable context if the activity has finished meanwhile.
            this.context = ctx.getApplicationContext();
            this.imageUrl = imageUrl;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Reads only ImageLoader's disk cache and does no download. If the image was never
            // cached or does not decode, nothing is written to the gallery and false is returned.
            File file = ImageLoader.getInstance().getDiskCache().get(imageUrl);
            if (file != null && file.exists()) {
                // decodeFile is given no options, so the image is decoded at its full stored
                // resolution.
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getPath());
                return ImageLoaderUtil.saveBitmapToGallery(context, bitmap);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // Runs on the main thread once the background work finishes; true shows the success
            // string and false the failure string.
            ToastUtils.show(context, saved ? R.string.save_success : R.string.save_fail);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing wraps super.onCreate, which covers the base class's layout and init hooks.
        NBSTraceEngine.startTracing(CjyPosterActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CjyPosterActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CjyPosterActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CjyPosterActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CjyPosterActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CjyPosterActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
