package com.drabetro.cloud.broken.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.adapter.SpinnerTextAdapter;
import app.core.ui.broke.adapter.BrokeMediaAdapter;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.broken.entities.BrokeMediaIndex;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;
import com.drabetro.cloud.broken.entities.BrokePublish;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.fragments.picture.PictureSelectActivity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ResultEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * Base of the report editors, opened by a report list with its menu ("menuItem", named "title"):
 * the report's title, its menu (typeSpinner), the place and the phone's last known position,
 * anonymity, and the pictures (from the picture picker), videos and sounds (asked of the system),
 * which the subclass lists.
 * Submit checks the fields (validateInputs), sends the report (submitReport), then each file under
 * the report's id, marking it sent, and closes with RESULT_OK.
 */
public abstract class BrokeEditActivity extends BaseActivity implements View.OnFocusChangeListener,
        BrokeMediaAdapter.OnActionListener {
    /** The media kinds; a kind's index is the request code that asks for it. */
    private static final String[] MEDIA_TYPES = {"image", "video", "audio"};
    /**
     * Every attached file, in the order picked; the upload goes through them in this order.
     */
    protected List<BrokeMediaIndex> mediaList = new ArrayList<>();
    /**
     * Each file is also in exactly one of these three by its type; onActivityResult and
     * onMediaDelete keep them in step with mediaList.
     */
    protected List<BrokeMediaIndex> imageList = new ArrayList<>();
    protected List<BrokeMediaIndex> videoList = new ArrayList<>();
    protected List<BrokeMediaIndex> audioList = new ArrayList<>();
    protected EditText titleEditText;
    protected View titleTipView;
    protected Spinner typeSpinner;
    protected View submitView;
    protected TextView addressView;
    protected AccountEntity accountEntity;
    /**
     * Stay 0 until a position is known.
     */
    protected double longitude;
    protected double latitude;
    protected boolean isAnonymous;
    /**
     * The id of the menu from "menuItem"; it is the report's type.
     */
    protected String typeId;
    /**
     * Any edit of the title re-checks whether submit is allowed.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    protected abstract void bindViews();

    protected abstract void setupResourceList();

    /**
     * Runs after every change to the title or the files, and after a failed submit.
     */
    protected abstract void updateSubmitState();

    protected abstract boolean isAnyFactFieldEmpty();

    protected abstract void onItemChanged(int position);

    protected abstract void onItemRemoved(int position);

    /**
     * siteID may be null. The subscriber gets the new report's id, and the files follow under it.
     */
    protected abstract void submitReport(String siteID, String appID, Subscriber<BrokePublish> subscriber);

    protected abstract void showMediaItems(List<BrokeMediaIndex> items);

    protected abstract void addListeners();

    /** Whether any of the report's text fields is blank. */
    protected abstract boolean isAnyFieldEmpty();

    /**
     * onMediaDelete removes this very object from mediaList and its type's list.
     */
    protected abstract BrokeMediaIndex getMediaItem(int position);

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires the "menuItem" extra.
        typeId = ((BrokeMenuItem) getIntent().getSerializableExtra("menuItem")).id;
        accountEntity = AccountUtils.getAccountEntity(this);
        // Without location permission this only asks for it; the position then comes through
        // onRequestPermissionsResult.
        locate();
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.broke_publish);
        titleEditText = findView(R.id.newsbrokeedit_title);
        titleTipView = findView(R.id.newsbrokeedit_title_tip);
        typeSpinner = findView(R.id.newsbrokeedit_type);
        SpinnerTextAdapter<String> typeAdapter = new SpinnerTextAdapter<>();
        // The spinner holds a single entry, the menu's title.
        typeAdapter.setItems(this, Collections.singletonList(getIntent().getStringExtra("title")));
        typeSpinner.setAdapter(typeAdapter);
        addressView = findView(R.id.newsbrokeedit_address);
        ((CheckBox) findView(R.id.newsbrokeedit_anonymous)).setOnCheckedChangeListener((box, checked) -> isAnonymous = checked);
        submitView = findView(R.id.newsbrokeedit_submit);
        submitView.setOnClickListener(this);
        findView(R.id.newsbrokeedit_add_image).setOnClickListener(this);
        findView(R.id.newsbrokeedit_add_video).setOnClickListener(this);
        findView(R.id.newsbrokeedit_add_audio).setOnClickListener(this);
        // The subclass binds its views before the list is set up and listeners are added;
        // updateSubmitState comes last, once every view exists.
        bindViews();
        setupResourceList();
        titleEditText.setOnFocusChangeListener(this);
        titleEditText.addTextChangedListener(textWatcher);
        addListeners();
        updateSubmitState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.newsbrokeedit_submit) {
            submit();
        } else {
            // Any other clicked view counts as the audio button. The kind is also the request
            // code.
            int kind = id == R.id.newsbrokeedit_add_image ? 0 : id == R.id.newsbrokeedit_add_video ? 1 : 2;
            startActivityForResult(kind == 0 ? new Intent(this, PictureSelectActivity.class)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType(MEDIA_TYPES[kind] + "/*"), kind);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> files = new ArrayList<>();
        if (requestCode == 0) {
            for (String picture : data.getStringArrayListExtra(PictureSelectActivity.PICTURES)) {
                files.add(Uri.fromFile(new File(picture)));
            }
        } else if (data.getData() != null) {
            files.add(data.getData());
        }
        for (Uri file : files) {
            // requestCode is the kind set in onClick (0, 1 or 2), which indexes MEDIA_TYPES.
            BrokeMediaIndex item = new BrokeMediaIndex(MEDIA_TYPES[requestCode], file.toString());
            mediaList.add(item);
            listOf(item).add(item);
        }
        showMediaItems(mediaList);
        updateSubmitState();
    }

    @Override
    public void onMediaDelete(int position) {
        // The item is looked up before the subclass drops it, so it can be taken out of both
        // lists.
        BrokeMediaIndex item = getMediaItem(position);
        mediaList.remove(item);
        listOf(item).remove(item);
        onItemRemoved(position);
        updateSubmitState();
    }

    private List<BrokeMediaIndex> listOf(BrokeMediaIndex item) {
        // Any type other than image or video goes to audioList.
        return "image".equals(item.type) ? imageList : "video".equals(item.type) ? videoList : audioList;
    }

    protected void previewMedia(BrokeMediaIndex item) {
        // The read grant lets the app that shows it open a content uri that this app picked.
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.path), item.type + "/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    protected void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    /** The text may stay short only where files tell the rest. */
    protected boolean validateInputs() {
        // e.g. an empty title with one picture attached still passes.
        if (isAnyFieldEmpty() && mediaList.isEmpty()) {
            showToast(R.string.broke_content_empty);
            return false;
        }
        return true;
    }

    private void submit() {
        if (!validateInputs()) {
            return;
        }
        // Disabled against a second submit while the report is on its way; on failure
        // updateSubmitState decides again.
        submitView.setEnabled(false);
        // The report goes to the area's site (the request's own when none was chosen).
        submitReport(XmlUtils.getInstance(this).getKeyStringValue("current_area_site_id", null), null,
                new CmsSubscriber<BrokePublish>(this) {
                    @Override
                    public void onSuccess(BrokePublish result) {
                        // Files are sent only once the report exists, under its id, from the first
                        // on.
                        uploadMedia(result.contentid, 0);
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.show(activity, error);
                        updateSubmitState();
                    }
                });
    }

    /** Sends the files from the one at position on, one at a time; then the screen closes. */
    private void uploadMedia(final String contentId, final int position) {
        // Also reached at once when no file is attached: the report alone is done.
        if (position == mediaList.size()) {
            showToast(R.string.broke_submit_success);
            setResult(RESULT_OK);
            finish();
            return;
        }
        final BrokeMediaIndex item = mediaList.get(position);
        // The file is named by the uri's last path segment.
        CTMediaCloudRequest.getInstance().uploadBrokeMedia(contentId, item.type, Uri.parse(item.path).getLastPathSegment(),
                read(item), ResultEntity.class, new CmsSubscriber<ResultEntity>(this) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        // Marked before the next file starts, so the list shows each file as sent.
                        item.uploaded = true;
                        onItemChanged(position);
                        uploadMedia(contentId, position + 1);
                    }

                    @Override
                    public void onFailure(String error) {
                        // The report is in; a file that fails is left out.
                        ToastUtils.show(activity, error);
                        // The files after it are not sent either.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /** The file's contents in Base64; null when it can't be read (the server refuses it). */
    private String read(BrokeMediaIndex item) {
        // The stream is closed on every path.
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(item.path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP keeps the text on one line. Every 3 bytes become 4 characters, so a 3 MB
            // file is held as 4 MB of text.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /** The phone's last known position, once the user allows it. */
    private void locate() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0; the answer comes to onRequestPermissionsResult, which calls locate
            // again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            return;
        }
        // Only the last known network position, with no new fix; when there is none, longitude and
        // latitude stay as they were.
        Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or a request cancelled with no results, leaves the position at 0.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }
}
