package com.drabetro.cloud.politics.view;

import static org.junit.Assert.assertTrue;

import app.base.modules.ask.adapters.AskCategoryAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.views.ScrollViewGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryViewTest {

    @Test
    public void buildsTheCategoryGridWithItsAdapter() {
        // Built with the application context and never attached: the constructor alone has to
        // install the grid's adapter.
        CategoryView view = new CategoryView(RuntimeEnvironment.getApplication());
        assertTrue(((ScrollViewGridView) view.findViewById(R.id.ask_category_grid)).getAdapter() instanceof AskCategoryAdapter);
    }
}
