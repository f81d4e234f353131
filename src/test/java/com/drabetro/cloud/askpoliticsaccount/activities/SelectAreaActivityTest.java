package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.askpoliticsaccount.activities.AskQuestionActivityTest.submit;
import static com.drabetro.cloud.askpoliticsaccount.activities.NewDepartmentListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cms.CmsRule;
import cms.Screen;

import com.cj.yun.laohekou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectAreaActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /** Opens the picker the form asked for, picks the name and hands the answer back to the form. */
    public static Intent pick(Activity form, String title, String name) {
        Intent request = shadowOf(form).getNextStartedActivity();
        // A copy, so that setClass in start leaves the request that receiveResult matches
        // unchanged.
        SelectAreaActivity picker = start(SelectAreaActivity.class, new Intent(request));
        View root = picker.getWindow().getDecorView();
        assertTrue(Screen.texts(root), Screen.texts(root).contains(title + "|"));
        Screen.click(root, name);
        assertTrue(picker.isFinishing());
        // The result is handed back by hand; nothing delivers it between these two activities on
        // its own.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void theFormPicksATypeThenOneOfItsDepartments() {
        // Opened without a department, the form asks for a type before anything else.
        AskQuestionActivity form = start(AskQuestionActivity.class, new Intent());
        cms.settle();
        View root = form.getWindow().getDecorView();
        submit(root, "请选择部门类型");
        // The department button refuses too until a type is picked.
        root.findViewById(R.id.ask_form_department).performClick();
        assertEquals("请选择部门类型", ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.ask_form_type).performClick();
        Intent type = pick(form, "选择部门类型", "教育卫生");
        // The type picker answers with the type id and a "bure" extra set to "bure".
        assertEquals("2", type.getStringExtra("id"));
        assertEquals("bure", type.getStringExtra("bure"));
        assertTrue(Screen.texts(root), Screen.texts(root).contains("|教育卫生|"));
        submit(root, "请选择问政部门");

        root.findViewById(R.id.ask_form_department).performClick();
        // Settle so the departments of the picked type are loaded before the picker opens.
        cms.settle();
        // The department picker answers with its id as a string.
        assertEquals("c3", pick(form, "选择部门", "市教育局").getStringExtra("id"));
        assertTrue(Screen.texts(root), Screen.texts(root).contains("|教育卫生|市教育局|"));
        submit(root, "请填写问题标题");
    }
}
