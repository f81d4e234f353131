package app.lornerio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.cloud.modules.lornerio.adapter.DepartmentListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.askpoliticsaccount.activities.DepAskListActivity;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.consult.entity.ConsultDepartmentListDataEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * A tab of DepartmentListActivity: the departments of one department type (市县; the id given as
 * "OneCityID"); a tap opens the department's questions.
 */
public class OneCityFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /** The argument holding the type id. */
    protected String typeIdKey = "OneCityID";
    private DepartmentListAdapter adapter;
    private LoadingView loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.ask_department_fragment;
    }

    @Override
    protected void initView(View view) {
        loadingView = findView(R.id.loading_view);
        adapter = new DepartmentListAdapter(currentActivity);
        ListView listView = findView(R.id.dep_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        // typeIdKey may be changed by a subclass such as BureauFragment. The id is read as an int
        // and sent as text; a missing argument reads as 0.
        String typeId = String.valueOf(getArguments().getInt(typeIdKey));
        CTMediaCloudRequest.getInstance().requestConsultGroupList(0, 0, 0, typeId, ConsultDepartmentListDataEntity.class,
                new CmsSubscriber<ConsultDepartmentListDataEntity>(currentActivity) {
                    @Override
                    public void onSuccess(ConsultDepartmentListDataEntity data) {
                        adapter.setItems(currentActivity, data.getLists());
                        // The count is taken after setItems, so an empty answer shows the empty
                        // view instead of the list.
                        if (adapter.getCount() == 0) {
                            loadingView.showEmptyView();
                        } else {
                            loadingView.finishLoading();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failed load shows the failed view; nothing is retried here.
                        loadingView.showFailedView();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped department goes to DepAskListActivity under the "entity" extra.
        startActivity(new Intent(currentActivity, DepAskListActivity.class).putExtra("entity", adapter.getItem(position)));
    }
}
