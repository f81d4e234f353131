package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.askpoliticsaccount.activities.NewDepartmentListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cms.CmsRule;
import cms.Screen;

import com.alibaba.fastjson.JSONObject;
import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.activities.CommonWebActivity;
import com.drabetro.cloud.activities.LoginActivity;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.listener.LoginType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepAskListActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /**
     * Every department built here has type "1", "市直部门", which the ask form shows in its header.
     */
    static Intent department(int id, String name) {
        ConsultDepartmentEntity department = new ConsultDepartmentEntity();
        department.id = id;
        department.name = name;
        department.type_id = "1";
        department.type_name = "市直部门";
        return new Intent().putExtra("entity", department);
    }

    @Test
    public void showsTheDepartmentsQuestionsAndAsksAfterLogin() {
        DepAskListActivity activity = start(DepAskListActivity.class, department(1, "市住建局"));
        cms.settle();
        View root = activity.getWindow().getDecorView();
        assertTrue(Screen.texts(root), Screen.texts(root).contains("问政列表|市住建局|") && Screen.texts(root).contains("|小区门口道路破损何时修复？|已回复|"));

        Screen.click(root, "小区门口道路破损何时修复？");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // A question opens in the web page, at the url of that question's page.
        assertTrue(page.getStringExtra("url").endsWith("news/3001.html"));

        // The pen: a signed-out user signs in first, then the statement page opens for the department.
        root.findViewById(R.id.ask_questions_rl).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login is started from the intent the pen produced, so it knows it came from asking;
        // a plain login, as in the last test, opens nothing.
        LoginActivity signIn = start(LoginActivity.class, login);
        ((EditText) signIn.findViewById(R.id.login_name)).setText("m100");
        signIn.findViewById(R.id.login_button).performClick();
        // The ask page is started by the list, not by the login screen, once sign-in completes.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskStatementActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("市住建局", ((ConsultDepartmentEntity) ask.getSerializableExtra("entity")).getName());
        // A copy, because start calls setClass on the intent it is given and would change the
        // recorded one.
        AskStatementActivity statement = start(AskStatementActivity.class, new Intent(ask));
        Screen.click(statement.getWindow().getDecorView(), "我已阅读并同意");
        Intent form = shadowOf(statement).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1, ((ConsultDepartmentEntity) form.getSerializableExtra("entity")).getId());
    }

    @Test
    public void aDepartmentWithoutQuestionsShowsNoDataAndAFailedLoadOffersARetry() {
        // Department 4 has no questions on the server.
        DepAskListActivity activity = start(DepAskListActivity.class, department(4, "光化街道"));
        cms.settle();
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("|暂无数据|"));

        // The server stays stopped for the rest of the test, so the next load fails.
        cms.server.stop();
        activity = start(DepAskListActivity.class, department(1, "市住建局"));
        cms.settle();
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("|加载失败，点击重试|"));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPage() {
        // Twenty more questions for department 1, with the one already there, make 21: a first
        // page of 20 and one left for the next page.
        for (int i = 0; i < 20; i++) {
            cms.server.list("consults").add(new JSONObject().fluentPut("departmentid", "1").fluentPut("title", "问题" + i));
        }
        DepAskListActivity activity = start(DepAskListActivity.class, department(1, "市住建局"));
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.ask_politics)).getRefreshableView();
        // Polls, because start lets only 100 ms of main-looper time pass.
        assertTrue(cms.await(() -> list.getAdapter().getItemCount() == 20));
        // Calls the pull-up handler directly in place of the gesture.
        activity.onPullUpToRefresh(null);
        assertTrue(cms.await(() -> list.getAdapter().getItemCount() == 21));
    }

    @Test
    public void aPlainLoginElsewhereOpensNoAskPage() {
        DepAskListActivity activity = start(DepAskListActivity.class, department(1, "市住建局"));
        LoginActivity signIn = start(LoginActivity.class, new Intent().putExtra(LoginActivity.EXTRA_LOGIN_TYPE, LoginType.LOGIN));
        ((EditText) signIn.findViewById(R.id.login_name)).setText("m100");
        signIn.findViewById(R.id.login_button).performClick();
        // A login of type LOGIN while the list is open must start nothing from the list.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
