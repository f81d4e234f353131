package com.drabetro.cloud.askpoliticsaccount.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cms.CmsRule;
import cms.Screen;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.entities.MenuChildEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewDepartmentListActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /** Starts the screen with the intent, and lets the refresh it starts after a moment begin. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass lets callers pass a bare Intent; it changes the intent given, so callers that
        // reuse a recorded intent pass a copy.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // 100 ms lets the delayed refresh begin, and cms.settle then waits for its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void listsTheTypesAndTheDepartmentsOfOneAndOpensADepartmentWithItsType() {
        NewDepartmentListActivity activity = start(NewDepartmentListActivity.class, new Intent().putExtra("itemEntity", new MenuChildEntity()));
        cms.settle();
        View root = activity.getWindow().getDecorView();
        // The first type is selected at start, so its departments are listed first.
        assertTrue(Screen.texts(root), Screen.texts(root).contains("部门列表|市直部门|教育卫生|乡镇街道|市住建局|市交通运输局|"));

        Screen.click(root, "教育卫生");
        cms.settle();
        // After picking "教育卫生", its only department, 市教育局, ends the list.
        assertTrue(Screen.texts(root), Screen.texts(root).endsWith("乡镇街道|市教育局|"));

        Screen.click(root, "市教育局");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepAskListActivity.class.getName(), next.getComponent().getClassName());
        ConsultDepartmentEntity department = (ConsultDepartmentEntity) next.getSerializableExtra("entity");
        assertEquals(3, department.getId());
        // The department carries the type that was picked, not the one selected at start.
        assertEquals("教育卫生", department.type_name);
    }

    @Test
    public void aFailedLoadOfTheTypesOrOfTheStartDataSaysSo() {
        // A types answer that can't be read fails the types request.
        cms.server.list("departmentTypes").add("-");
        // Built without extras or the 100 ms idle of start; settle alone lets the failure show.
        NewDepartmentListActivity types = Robolectric.buildActivity(NewDepartmentListActivity.class).setup().get();
        cms.settle();
        assertEquals("加载失败，点击重试", ((TextView) types.findViewById(R.id.loading_message)).getText().toString());

        cms.server.stop();
        NewDepartmentListActivity start = Robolectric.buildActivity(NewDepartmentListActivity.class).setup().get();
        cms.settle();
        assertEquals("加载失败，点击重试", ((TextView) start.findViewById(R.id.loading_message)).getText().toString());
    }
}
