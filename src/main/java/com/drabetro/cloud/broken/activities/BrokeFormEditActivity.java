/*
 * Form-based version of the report editing screen: it adds name, identity-number, phone and three
 * fact fields to the inherited title, type, location and media controls, and shows attached media
 * in a RecyclerView. Edits and focus changes on the six fields go to the inherited textWatcher and
 * to this class's focus handler. updateSubmitState gates the submit button, isAnyFieldEmpty and
 * validateInputs check the fields, and submitReport sends the trimmed values with the caller's
 * site and app ids. The media hooks pass list changes and clicks between the inherited media lists
 * and the adapter. Each lifecycle override wraps its super call in NBS instrumentation calls.
 */
package com.drabetro.cloud.broken.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.broke.adapter.BrokeMediaAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.broken.entities.BrokeMediaIndex;
import com.drabetro.cloud.broken.entities.BrokePublish;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

import rx.Subscriber;

@NBSInstrumented
public class BrokeFormEditActivity extends BrokeEditActivity implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Bound in bindViews; the other methods use these six views without null checks, so bindViews
     * must run before them.
     */
    private EditText nameEditText;
    private EditText cardNumEditText;
    private EditText phoneEditText;
    private EditText factsEditText;
    private EditText appealEditText;
    private EditText reasonEditText;
    /**
     * Created in setupResourceList; every media hook below delegates to it.
     */
    private BrokeMediaAdapter mediaAdapter;

    @Override
    protected void bindViews() {
        nameEditText = findView(R.id.nameETView);
        cardNumEditText = findView(R.id.cardNumETView);
        phoneEditText = findView(R.id.phoneETView);
        factsEditText = findView(R.id.factsETView);
        appealEditText = findView(R.id.appealETView);
        reasonEditText = findView(R.id.reasonETView);
    }

    @Override
    protected void setupResourceList() {
        RecyclerView recyclerView = findView(R.id.newsbrokeedit_resource_layout);
        // Nested scrolling is turned off so the list scrolls together with its enclosing layout
        // instead of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mediaAdapter = new BrokeMediaAdapter(this);
        // This activity is both the item-click listener and the action listener, so a tap on a row
        // ends up in onItemClick.
        mediaAdapter.setOnItemClickListener(this);
        mediaAdapter.setActionListener(this);
        recyclerView.setAdapter(mediaAdapter);
        // The list starts from the inherited mediaList; showMediaItems later replaces it.
        mediaAdapter.setList(mediaList);
    }

    @Override
    protected void updateSubmitState() {
        // Without all three fact fields, at least one media attachment is required
        boolean enableSubmit = !TextUtils.isEmpty(titleEditText.getText().toString().trim()) &&
                !TextUtils.isEmpty(nameEditText.getText().toString().trim()) &&
                !TextUtils.isEmpty(cardNumEditText.getText().toString().trim()) &&
                !TextUtils.isEmpty(phoneEditText.getText().toString().trim()) &&
                (!isAnyFactFieldEmpty() || !audioList.isEmpty() || !videoList.isEmpty() || !imageList.isEmpty()) &&
                typeSpinner.getSelectedItemPosition() != -1;
        // Example: title, name, card number and phone are filled and a type is selected, the facts
        // are blank and one image is attached; the media clause is true, so the button is enabled,
        // and removing the image disables and dims it again.
        if (enableSubmit) {
            submitView.setEnabled(true);
            submitView.setAlpha(1.0f);
        } else {
            submitView.setEnabled(false);
            submitView.setAlpha(0.5f);
        }
    }

    @Override
    protected boolean isAnyFactFieldEmpty() {
        // The text is trimmed, so a field holding only spaces counts as empty; any one blank field
        // makes the result true.
        return TextUtils.isEmpty(factsEditText.getText().toString().trim()) ||
                TextUtils.isEmpty(appealEditText.getText().toString().trim()) ||
                TextUtils.isEmpty(reasonEditText.getText().toString().trim());
    }

    @Override
    protected void onItemChanged(int position) {
        // Only the row at that index is redrawn; the index must match the adapter's list, which
        // getMediaItem also reads by index.
        mediaAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onItemRemoved(int position) {
        mediaAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Looks up the tapped row in the adapter and hands that item to the inherited preview.
        previewMedia(mediaAdapter.getItem(position));
    }

    @Override
    protected void submitReport(String siteID, String appID, Subscriber subscriber) {
        // The text fields are sent trimmed, the address as displayed, and isAnonymous as "1" or
        // "0"; the reply is parsed as BrokePublish and delivered to the caller's subscriber.
        CTMediaCloudRequest.getInstance().sendReport(
                titleEditText.getText().toString().trim(), nameEditText.getText().toString().trim(), cardNumEditText.getText().toString().trim(),
                phoneEditText.getText().toString().trim(), factsEditText.getText().toString().trim(), appealEditText.getText().toString().trim(),
                reasonEditText.getText().toString().trim(),
                accountEntity.getMemberid(), addressView.getText().toString(), longitude, latitude, isAnonymous?"1":"0", siteID, typeId, appID,
                BrokePublish.class, subscriber);

    }

    @Override
    protected void showMediaItems(List<BrokeMediaIndex> items) {
        // Replaces the adapter's whole list rather than merging into it.
        mediaAdapter.setList(items);
    }

    @Override
    protected void addListeners() {
        // Only this form's six fields are registered here; the title field is not among them.
        nameEditText.setOnFocusChangeListener(this);
        cardNumEditText.setOnFocusChangeListener(this);
        phoneEditText.setOnFocusChangeListener(this);
        factsEditText.setOnFocusChangeListener(this);
        appealEditText.setOnFocusChangeListener(this);
        reasonEditText.setOnFocusChangeListener(this);
        nameEditText.addTextChangedListener(textWatcher);
        cardNumEditText.addTextChangedListener(textWatcher);
        phoneEditText.addTextChangedListener(textWatcher);
        factsEditText.addTextChangedListener(textWatcher);
        appealEditText.addTextChangedListener(textWatcher);
        reasonEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The title tip appears when the title field gains focus and is hidden when any other
        // field gains focus; losing focus changes nothing.
        if (view.getId() == R.id.newsbrokeedit_title) {
            if (hasFocus) {
                titleTipView.setVisibility(View.VISIBLE);
            }
        } else {
            if (hasFocus) {
                titleTipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isAnyFieldEmpty() {
        // Checks all six form fields for null or blank after trimming, but not the title; any one
        // missing field returns true.
        return nameEditText.getText() == null ||
                nameEditText.getText().toString().trim().length() == 0 ||
                cardNumEditText.getText() == null ||
                cardNumEditText.getText().toString().trim().length() == 0 ||
                phoneEditText.getText() == null ||
                phoneEditText.getText().toString().trim().length() == 0 ||
                factsEditText.getText() == null ||
                factsEditText.getText().toString().trim().length() == 0 ||
                appealEditText.getText() == null ||
                appealEditText.getText().toString().trim().length() == 0 ||
                reasonEditText.getText() == null ||
                reasonEditText.getText().toString().trim().length() == 0;
    }

    @Override
    protected boolean validateInputs() {
        // The inherited checks run first. Then name, identity number and phone are checked in that
        // order, and the first failure shows its own toast and stops.
        if (!super.validateInputs()) {
            return false;
        }
        // The validators get the untrimmed text, while submitReport sends trimmed values.
        if (!StringUtils.isName(nameEditText.getText().toString())) {
            showToast(R.string.input_correct_real_name);
            return false;
        }
        if (!StringUtils.isIdentityNumber(cardNumEditText.getText().toString())) {
            showToast(R.string.input_correct_identity_number);
            return false;
        }
        if (!StringUtils.isMobileNO(phoneEditText.getText().toString())) {
            showToast(R.string.input_valid_phonenum);
            return false;
        }
        return true;
    }

    @Override
    protected BrokeMediaIndex getMediaItem(int position) {
        return mediaAdapter.getItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.broke_form_edit_layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(BrokeFormEditActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BrokeFormEditActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BrokeFormEditActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BrokeFormEditActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BrokeFormEditActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BrokeFormEditActivity.class.getName());
        super.onStop();
    }
}
