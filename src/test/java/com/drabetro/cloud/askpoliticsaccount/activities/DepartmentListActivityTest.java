package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.askpoliticsaccount.activities.NewDepartmentListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cms.CmsRule;
import cms.Screen;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.entities.MenuChildEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepartmentListActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void twoTabsOfDepartmentTypesEachListingItsDepartments() {
        // An empty MenuChildEntity is enough to open the screen.
        DepartmentListActivity activity = start(DepartmentListActivity.class, new Intent().putExtra("itemEntity", new MenuChildEntity()));
        cms.settle();
        View root = activity.getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.dep_list_vp);
        assertTrue(Screen.texts(root), Screen.texts(root).contains("部门列表|乡镇街道|市直部门|"));
        // Fragment 0 belongs to the first tab, "乡镇街道", and fragment 1 to "市直部门"; the tab order
        // decides which list each fragment holds.
        assertEquals("光化街道|", Screen.texts(activity.getSupportFragmentManager().getFragments().get(0).getView()));
        assertEquals("市住建局|市交通运输局|", Screen.texts(activity.getSupportFragmentManager().getFragments().get(1).getView()));

        Screen.click(root, "市直部门");
        assertEquals(1, pager.getCurrentItem());
        Screen.click(root, "市交通运输局");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepAskListActivity.class.getName(), next.getComponent().getClassName());
        // 市交通运输局 has id 2 on the server.
        assertEquals(2, ((ConsultDepartmentEntity) next.getSerializableExtra("entity")).getId());
    }
}
