package app.lornerio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.askpoliticsaccount.activities.ASkCompleteActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.AskQuestionActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.SelectAreaActivity;
import com.drabetro.cloud.askpoliticsaccount.entity.CityNeiEntity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.consult.entity.ConsultDepartmentListDataEntity;
import com.drabetro.cloud.politics.entity.PoliticsTypeData;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ResultEntity;

import java.util.ArrayList;

/**
 * The question form (我要问政): the type and the department asked (picked in SelectAreaActivity,
 * or the department handed in as "entity"), the question's title and its content. Every field
 * must be filled; the question is posted for the signed-in member and ASkCompleteActivity shows
 * that it was sent.
 */
public class AskFormFragment extends BaseFragment {
    /**
     * Request codes of the two SelectAreaActivity picks, told apart in onActivityResult.
     */
    private static final int PICK_TYPE = 1;
    private static final int PICK_DEPARTMENT = 2;
    private TextView typeView;
    private TextView departmentView;
    private EditText titleView;
    private EditText contentView;
    private ArrayList<CityNeiEntity> types;
    private ArrayList<ConsultDepartmentEntity> departments;
    private String typeId;
    private ConsultDepartmentEntity department;
    /**
     * True from the post until its answer arrives; handleBack reads it.
     */
    private boolean submitting;

    @Override
    protected int getLayoutId() {
        return R.layout.ask_form_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With a department handed in as "entity", both the type and the department are preset.
        // With no arguments the user picks both.
        department = getArguments() == null ? null : (ConsultDepartmentEntity) getArguments().getSerializable("entity");
    }

    @Override
    protected void initView(View view) {
        typeView = findView(R.id.ask_form_type);
        departmentView = findView(R.id.ask_form_department);
        titleView = findView(R.id.ask_form_title);
        contentView = findView(R.id.ask_form_content);
        typeView.setOnClickListener(this);
        departmentView.setOnClickListener(this);
        findView(R.id.ask_form_submit).setOnClickListener(this);
        // A preset department also fixes its type, so the department list can be opened at once.
        if (department != null) {
            typeId = department.type_id;
            typeView.setText(department.type_name);
            departmentView.setText(department.getName());
        }
    }

    @Override
    protected void afterViewInit() {
        CTMediaCloudRequest.getInstance().requestConsultGroupType(PoliticsTypeData.class, new CmsSubscriber<PoliticsTypeData>(currentActivity) {
            @Override
            public void onSuccess(PoliticsTypeData data) {
                // Null when the server gave no list; the type field then ignores taps.
                types = data == null || data.getLists() == null ? null : new ArrayList<>(data.getLists());
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Before the types have loaded, or when their load failed, a tap on the type does nothing.
        if (v.getId() == R.id.ask_form_type && types != null) {
            // "city" tells SelectAreaActivity which list to show: "dep_type" means the types under
            // "dep_type_list".
            startActivityForResult(new Intent(currentActivity, SelectAreaActivity.class).putExtra("city", "dep_type")
                    .putExtra("dep_type_list", types), PICK_TYPE);
        } else if (v.getId() == R.id.ask_form_department) {
            // Departments are listed per type, so a type must be picked first.
            if (typeId == null) {
                ToastUtils.show(currentActivity, R.string.ask_form_no_type);
                return;
            }
            // The department list is fetched again on every tap, for the current type.
            CTMediaCloudRequest.getInstance().requestConsultGroupList(0, 0, 0, typeId, ConsultDepartmentListDataEntity.class,
                    new CmsSubscriber<ConsultDepartmentListDataEntity>(currentActivity) {
                        @Override
                        public void onSuccess(ConsultDepartmentListDataEntity data) {
                            // A null answer gives an empty list, so the pick still opens and
                            // onActivityResult can walk the list.
                            departments = new ArrayList<>();
                            if (data != null && data.getLists() != null) {
                                departments.addAll(data.getLists());
                            }
                            startActivityForResult(new Intent(currentActivity, SelectAreaActivity.class).putExtra("city", "dep")
                                    .putExtra("dep", departments), PICK_DEPARTMENT);
                        }

                        @Override
                        public void onFailure(String error) {
                            ToastUtils.show(currentActivity, error);
                        }
                    });
        } else if (v.getId() == R.id.ask_form_submit) {
            submit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Picking the same type again keeps the department. A new type clears it, since the
        // department belonged to the old type.
        if (requestCode == PICK_TYPE && !data.getStringExtra("id").equals(typeId)) {
            typeId = data.getStringExtra("id");
            typeView.setText(data.getStringExtra("result"));
            department = null;
            departmentView.setText("");
        } else if (requestCode == PICK_DEPARTMENT) {
            // The picked department is found by its cid in the list that was shown.
            for (ConsultDepartmentEntity entity : departments) {
                if (data.getStringExtra("id").equals(entity.getCid())) {
                    department = entity;
                    departmentView.setText(entity.getName());
                }
            }
        }
    }

    private void submit() {
        String title = titleView.getText().toString().trim();
        String content = contentView.getText().toString().trim();
        // The first missing field in form order decides the toast, and 0 means all are filled.
        // Title and content are trimmed, so blank text counts as missing.
        int message = typeId == null ? R.string.ask_form_no_type : department == null ? R.string.ask_form_no_department
                : StringUtils.isEmpty(title) ? R.string.ask_form_no_title : StringUtils.isEmpty(content) ? R.string.ask_form_no_content : 0;
        if (message != 0) {
            ToastUtils.show(currentActivity, message);
            return;
        }
        submitting = true;
        // The question is posted to the department's id, not its cid.
        CTMediaCloudRequest.getInstance().addConsult(AccountUtils.getMemberId(currentActivity), department.getId(), title, content,
                ResultEntity.class, new CmsSubscriber<ResultEntity>(currentActivity) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        submitting = false;
                        startActivity(new Intent(currentActivity, ASkCompleteActivity.class));
                        // The form closes only when it sits in AskQuestionActivity; any other host
                        // activity stays open.
                        if (currentActivity instanceof AskQuestionActivity) {
                            currentActivity.finish();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the form keeps its text, so the user can send again.
                        submitting = false;
                        ToastUtils.show(currentActivity, error);
                    }
                });
    }

    /**
     * Back is held while the question is being sent; otherwise the screen may go.
     */
    public boolean handleBack() {
        return submitting;
    }
}
