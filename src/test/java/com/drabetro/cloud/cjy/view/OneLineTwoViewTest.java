package com.drabetro.cloud.cjy.view;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.drabetro.cloud.fragments.HomeScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import cms.CmsRule;
import cms.Screen;

/** The two-a-row picture grid and the three-a-row icon grid of the home tab (J7). */
@RunWith(RobolectricTestRunner.class)
public class OneLineTwoViewTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void showsTwoPicturesOrThreeIconsARowAndOpensTheTappedEntry() {
        HomeScreen home = new HomeScreen(cms);
        GridView two = home.module(OneLineTwoView.class).getGridView();
        assertEquals(2, two.getNumColumns());
        // Two entries fill exactly one row of two.
        assertEquals(2, two.getChildCount());
        two.performItemClick(two.getChildAt(1), 1, 1);
        assertEquals("CommonWebActivity 1003.html", home.opened());

        // The three-a-row grid sits two modules after the first OneLineTwoView; changing the
        // module order breaks this lookup.
        OneLineTwoView threeView = (OneLineTwoView) home.modules.getChildAt(home.modules.indexOfChild(home.module(OneLineTwoView.class)) + 2);
        GridView three = threeView.getGridView();
        assertEquals(3, three.getNumColumns());
        // Only two icons are shown even with three columns.
        assertEquals("天气|植树|", Screen.texts(threeView));
        three.performItemClick(three.getChildAt(1), 1, 1);
        assertEquals("CommonWebActivity 1002.html", home.opened());
    }
}
