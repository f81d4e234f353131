/*
 * Shows a list of department types beside the departments of the selected type, for whichever
 * region level the start data names. afterViewInit asks for the start data; its arrival stores
 * startData and loads the types, and showing the types loads the departments of the first one.
 * Tapping a type reloads the department list. Tapping a department opens DepAskListActivity with
 * the current type attached. An EBBackToConsultEntity event closes the screen, and onDestroy
 * cancels both requests and unregisters from EventBus.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.cloud.modules.lornerio.adapter.CityTypeAdapter;
import app.cloud.modules.lornerio.adapter.DepartmentListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.askpoliticsaccount.entity.CityNeiEntity;
import com.drabetro.cloud.askpoliticsaccount.entity.EBBackToConsultEntity;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.consult.entity.ConsultDepartmentListDataEntity;
import com.drabetro.cloud.entities.ConsultStartDataEntity;
import com.drabetro.cloud.politics.entity.PoliticsTypeData;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.mob.MobSDK;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;

import app.base.modules.consult.api.ConsultApiHelper;

/**
 * 部门列表
 */


@NBSInstrumented
public class NewDepartmentListActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    private TitleView titleView;
    private LoadingView loadingView;
    private CityTypeAdapter typeAdapter;
    private DepartmentListAdapter contentAdapter;
    /**
     * Stays null until loadStartData's onNext sets it; loadDepartments reads it without a check,
     * so departments can only be loaded after that point.
     */
    private ConsultStartDataEntity startData;
    private ListView contentListView;

    /**
     * Both request handles are kept so that loadDepartments and onDestroy can cancel a pending
     * call.
     */
    private OpenCmsClient departmentTypeRequest;
    private OpenCmsClient departmentListRequest;
    private ListView typeListView;
    private PullToRefreshListView contentRefreshList;
    /**
     * Written by loadDepartments for the most recently chosen type and copied onto a tapped
     * department, so the next screen gets the type the list was built for.
     */
    private String typeName;
    private String typeId;

    /**
     * Hands the list to the adapter; callers pass only non-empty lists.
     */
    private void showDepartments(List<ConsultDepartmentEntity> departmentList) {
        contentAdapter.setItems(this,departmentList);
    }

    /**
     * The caller has already rejected an empty list, so get(0) always has an entry to pick as the
     * initial type.
     */
    private void showCityTypes(List<CityNeiEntity> cityTypeList) {
        typeAdapter.setItems(this,cityTypeList);
        loadDepartments(cityTypeList.get(0));
    }

    private void loadCityTypes() {
        // A second call while the loading view is still spinning is dropped, so only one type
        // request runs at a time.
        if (loadingView.isLoading()) {
            return;
        }
        loadingView.startLoading();
        departmentTypeRequest = CTMediaCloudRequest.getInstance().requestConsultGroupType(PoliticsTypeData.class,
                new CmsBackgroundSubscriber<PoliticsTypeData>(activity) {
                    @Override
                    public void onSuccess(PoliticsTypeData typeData) {
                        loadingView.finishLoading();
                        // A null or empty answer shows the empty view and loads no departments.
                        if (typeData == null || typeData.getLists() == null || typeData.getLists().size() == 0) {
                            loadingView.showEmptyView();
                            return;
                        }
                        showCityTypes(typeData.getLists());
                    }

                    @Override
                    public void onFailure(String error) {
                        loadingView.showFailedView();
                    }
                });
    }

    private void loadDepartments(CityNeiEntity typeEntity) {
        // The answer for a type picked before is no longer wanted.
        cancelApiRequest(departmentListRequest);
        // The old departments are cleared before the request, so a slow or failed answer never
        // leaves another type's departments on screen.
        contentAdapter.clearData();
        if (typeEntity == null) return;
        // Only the id matching the start data's level is sent, and the other two are 0; for
        // example, level 2 with city_id 7 sends (0, 7, 0), and any other level sends all zeros.
        int provinceId = startData.getLevel() == 1 ? startData.getProvince_id() : 0;
        int cityId = startData.getLevel() == 2 ? startData.getCity_id() : 0;
        int areaId = startData.getLevel() == 3 ? startData.getArea_id() : 0;
        typeId = typeEntity.getType_id();//当前选择的类型id，点击部门时传给部门页面
        typeName = typeEntity.getType_name();//当前选择的类型名称，点击部门时传给部门页面
        departmentListRequest = CTMediaCloudRequest.getInstance().requestConsultGroupList(provinceId, cityId,
                areaId, typeEntity.getType_id(), ConsultDepartmentListDataEntity.class,
                new CmsBackgroundSubscriber<ConsultDepartmentListDataEntity>(activity) {
                    @Override
                    public void onSuccess(ConsultDepartmentListDataEntity departmentListData) {
                        // An empty answer just leaves the list cleared and shows no empty view.
                        if (departmentListData == null || departmentListData.getLists() == null || departmentListData.getLists().size() == 0) {
                            return;
                        }
                        showDepartments(departmentListData.getLists());
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failure only shows a toast; the type list stays usable, so picking the
                        // type again retries.
                        ToastUtils.show(MobSDK.getContext(), getString(R.string.load_fail));
                    }
                });
    }

    /**
     * Fills startData asynchronously; loadDepartments reads it, so the types (and the departments
     * of the first) are loaded once it has come.
     */
    protected void loadStartData() {
        // An error shows the failed view, and onCompleted does nothing; types are only requested
        // from onNext.
        ConsultApiHelper.requestStartData(this,new Subscriber<ConsultStartDataEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingView.showFailedView();
            }

            @Override
            public void onNext(ConsultStartDataEntity dataEntity) {
                startData = dataEntity;
                loadCityTypes();
            }
        });
    }

    @Override
    protected void afterViewInit() {
        loadStartData();
    }
    /**
     * EventBus calls this by name because of the registration in initData, so renaming it breaks
     * the close-on-event behavior.
     */
    public void backToConsult(EBBackToConsultEntity entity){
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault()
                .register(this, "backToConsult", EBBackToConsultEntity.class);
    }

    @Override
    protected void initView() {
        titleView = findView(R.id.title_view);
        titleView.setTitleText("部门列表");
        loadingView = findView(R.id.loading_view);
        typeAdapter = new CityTypeAdapter(activity);
        typeListView = findView(R.id.lv_platform_type);
        typeListView.setAdapter(typeAdapter);
        // Both lists share this listener; onItemClick tells them apart by the adapter type.
        typeListView.setOnItemClickListener(this);

        contentRefreshList = findView(R.id.lv_platform_content);
        // Departments are shown in the inner ListView of the refresh wrapper; no refresh listener
        // is set, so pulling loads nothing.
        contentListView = contentRefreshList.getRefreshableView();
        contentListView.setOnItemClickListener(this);
        contentAdapter = new DepartmentListAdapter(activity);
        contentListView.setAdapter(contentAdapter);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests are cancelled so that callbacks arriving after destruction do not touch
        // the views.
        cancelApiRequest(departmentTypeRequest);
        cancelApiRequest(departmentListRequest);
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Only the type list uses a CityTypeAdapter; any other list is treated as the department
        // list.
        if (parent.getAdapter() instanceof CityTypeAdapter) {
            typeAdapter.setSelectedPosition(position);
            loadDepartments(typeAdapter.getItem(position));
        } else {
            Intent intent = new Intent(activity, DepAskListActivity.class);
            ConsultDepartmentEntity entity = contentAdapter.getItem(position);
            // typeId and typeName come from the last loadDepartments call, which matches the type
            // whose departments are shown.
            entity.setType_id(typeId);
            entity.setType_name(typeName);
            intent.putExtra("entity", entity);
            startActivity(intent);
        }
        NBSActionInstrumentation.onItemClickExit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.new_ask_depart_list;
    }
    /**
     * This override and the lifecycle overrides below only wrap the superclass call in NBS tracing
     * calls, with begin calls placed before super and end calls after; they change no screen
     * state.
     */
    @Override
public void onCreate(Bundle savedInstanceState)
 {
  NBSTraceEngine.startTracing(NewDepartmentListActivity.class.getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
}
    @Override
public boolean onKeyDown(int keyCode, KeyEvent event)
 {
  NBSActionInstrumentation.onKeyDownAction(keyCode, NewDepartmentListActivity.class.getName());
    return super.onKeyDown(keyCode, event);
}
    @Override
public void onRestart()
 {
  NBSAppInstrumentation.activityRestartBeginIns(NewDepartmentListActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
}
    @Override
public void onResume()
 {
  NBSAppInstrumentation.activityResumeBeginIns(NewDepartmentListActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
}
    @Override
public void onStart()
 {
  NBSApplicationStateMonitor.getInstance().activityStarted(NewDepartmentListActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
}
    @Override
public void onStop()
 {
  NBSApplicationStateMonitor.getInstance().activityStopped(NewDepartmentListActivity.class.getName());
    super.onStop();
}
}
