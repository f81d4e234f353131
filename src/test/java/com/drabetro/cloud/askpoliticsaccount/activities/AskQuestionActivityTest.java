package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.askpoliticsaccount.activities.DepAskListActivityTest.department;
import static com.drabetro.cloud.askpoliticsaccount.activities.NewDepartmentListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cms.CmsRule;
import cms.Screen;

import com.cj.yun.laohekou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /**
     * Checks only the latest toast, so a click that shows no toast still passes if the previous
     * toast had the same text.
     */
    static void submit(View root, String expectedToast) {
        root.findViewById(R.id.ask_form_submit).performClick();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesEmptyFieldsThenAsksTheDepartmentItWasOpenedFor() {
        cms.signIn("m100");
        AskQuestionActivity activity = start(AskQuestionActivity.class, department(1, "市住建局"));
        cms.settle();
        View root = activity.getWindow().getDecorView();
        // The header must show the department the form was opened with, together with its type, in
        // screen order.
        assertTrue(Screen.texts(root), Screen.texts(root).contains("我要提问|市直部门|市住建局|"));

        submit(root, "请填写问题标题");
        ((EditText) root.findViewById(R.id.ask_form_title)).setText("  ");
        submit(root, "请填写问题标题");
        ((EditText) root.findViewById(R.id.ask_form_title)).setText("老旧小区何时加装电梯？");
        submit(root, "请填写问题内容");
        ((EditText) root.findViewById(R.id.ask_form_content)).setText("六层楼老人上下楼困难。");
        // A plain click, since a valid form shows no expected toast and the page moves on only
        // after the server answer settles.
        root.findViewById(R.id.ask_form_submit).performClick();
        cms.settle();
        assertEquals(ASkCompleteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The question is in the department's list and in the member's own.
        DepAskListActivity list = start(DepAskListActivity.class, department(1, "市住建局"));
        cms.settle();
        assertTrue(Screen.texts(list.getWindow().getDecorView()).contains("|老旧小区何时加装电梯？|待回复|"));
        MyAskActivity mine = start(MyAskActivity.class, new Intent());
        cms.settle();
        String shown = Screen.texts(mine.getWindow().getDecorView());
        assertTrue(shown, shown.contains("我的问政|") && shown.contains("|老旧小区何时加装电梯？|待回复|"));
        // The question already listed for department 1 must not appear here: this list is per
        // member, not per department.
        assertTrue(shown, !shown.contains("小区门口道路破损何时修复？"));
    }
}
