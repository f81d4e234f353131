/*
 * Shows one pick list and returns the picked row to the caller through setResult. initData reads
 * the intent extras, and initView uses the "city" extra to build the rows. In "dep_type" mode the
 * passed type list is used as it is. In "dep" mode each department becomes a CityNeiEntity whose
 * type_name is the department name and whose type_id is its cid. With any other value the list
 * stays empty. Tapping a row returns its name and id and finishes.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.cloud.modules.lornerio.adapter.SelectAreaAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.askpoliticsaccount.entity.CityNeiEntity;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.views.TitleView;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
* 选择地区
*/


@NBSInstrumented
public class SelectAreaActivity extends BaseFragmentActivity implements BaseRecyclerViewAdapter.OnItemClickListener{
	private TitleView titleView;
	private TextView cityTextView;
	private PullToRefreshRecyclerView listView;
	private RecyclerViewWithHeaderFooter recyclerView;
	private SelectAreaAdapter selectAdapter;
	/**
	 * Starts empty; in "dep_type" mode it is replaced by the typeList reference, so onItemClick
	 * always indexes the same list the adapter received.
	 */
	private List<CityNeiEntity>  areaData= new ArrayList<>();
	private List<CityNeiEntity> typeList;
	private List<ConsultDepartmentEntity> departmentList;
	/**
	 * Holds the "city" extra, which selects the mode in initView and the extra flag in
	 * onItemClick.
	 */
	private String fromType;
	@Override 
	public void onItemClick(int index, View view) {
		String cityName = areaData.get(index).getType_name();
		String cityId= areaData.get(index).getType_id();
		Intent intent = new Intent();
		intent.putExtra("result",cityName);
		// String concatenation turns a null id into the text "null" instead of leaving the extra
		// null.
		intent.putExtra("id","" + cityId);
		// Only the second row (index 1) in "dep_type" mode gets the extra "bure" flag; every other
		// row and mode omits it.
		if("dep_type".equals(fromType)&&index ==1){
			intent.putExtra("bure","bure");
		}
		// The result is set only when a row is tapped; leaving by back returns the Activity
		// default of RESULT_CANCELED.
		setResult(RESULT_OK,intent);
		finish();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// In "dep" mode the "dep" extra must be present, because initView loops over
		// departmentList without a null check.
		typeList = (List<CityNeiEntity>)getIntent().getSerializableExtra("dep_type_list");
		departmentList = (List<ConsultDepartmentEntity>) getIntent().getSerializableExtra("dep");
		fromType = getIntent().getStringExtra("city");
	}

	@Override
	protected void initView() {
		titleView=findView(R.id.title_view);
		cityTextView =findView(R.id.tv_city);
		listView =findView(R.id.public_platform);
		listView.setFooterBackgroundColor(getResources().getColor(R.color.color_ffffff));
		recyclerView = listView.getRefreshableView();
		selectAdapter = new SelectAreaAdapter(SelectAreaActivity.this);
		selectAdapter.setOnItemClickListener(this);
		recyclerView.setAdapter(selectAdapter);
		if ("dep_type".equals(fromType)){
			titleView.setTitleRes(R.string.select_dep);
			cityTextView.setVisibility(View.GONE);
			areaData=typeList;
		}else if("dep".equals(fromType)){
			titleView.setTitleRes(R.string.select_depa);
			cityTextView.setVisibility(View.GONE);
			// Rows keep the department order, so row i maps to departmentList.get(i) and returns
			// that department's cid as "id".
			for (int i=0;i<departmentList.size();i++){
				CityNeiEntity areaEntity = new CityNeiEntity();
				ConsultDepartmentEntity departmentEntity = departmentList.get(i);
				areaEntity.setType_name(departmentEntity.getName());
				areaEntity.setType_id(departmentEntity.getCid());
				areaData.add(areaEntity);
			}
		}

		// The adapter is filled once here; afterViewInit loads nothing, because all rows come from
		// the intent.
		selectAdapter.appendData(areaData);
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()){

		}
		NBSActionInstrumentation.onClickEventExit();
	}


	@Override
	protected void afterViewInit() {

	}



	@Override
	protected int getLayoutId() {
		return R.layout.ask_select_area;
	}
	/**
	 * This override and the lifecycle overrides below only wrap the superclass call in NBS tracing
	 * calls and add no behavior.
	 */
	@Override
public void onCreate(Bundle savedInstanceState)
 {
  NBSTraceEngine.startTracing(SelectAreaActivity.class.getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
}
    @Override
public boolean onKeyDown(int keyCode, KeyEvent event)
 {
  NBSActionInstrumentation.onKeyDownAction(keyCode, SelectAreaActivity.class.getName());
    return super.onKeyDown(keyCode, event);
}
    @Override
public void onRestart()
 {
  NBSAppInstrumentation.activityRestartBeginIns(SelectAreaActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
}
    @Override
public void onResume()
 {
  NBSAppInstrumentation.activityResumeBeginIns(SelectAreaActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
}
    @Override
public void onStart()
 {
  NBSApplicationStateMonitor.getInstance().activityStarted(SelectAreaActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
}
    @Override
public void onStop()
 {
  NBSApplicationStateMonitor.getInstance().activityStopped(SelectAreaActivity.class.getName());
    super.onStop();
}
}
