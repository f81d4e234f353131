package com.drabetro.cloud.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;

import cms.CmsRule;

/** The rules the module views rest on: a slide point's fill, the icon channel's pages. */
@RunWith(RobolectricTestRunner.class)
public class ModuleRulesTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /** 300 ms at a tick every 100 ms: a third a tick, and the fill ends at the full bar. */
    @Test
    public void aSlidePointFillsOverItsTimeAndStopsFull() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidePointProgressBar point = new SlidePointProgressBar(activity);
        activity.setContentView(point);
        point.start(300);
        // The fill advances on a timer, so the test waits for it.
        assertTrue(cms.await(() -> progress(point) >= 100));
        // Another 300 ms past the end checks that the fill stops at 100 rather than going past it.
        Thread.sleep(300);
        cms.settle();
        assertEquals(100f, progress(point), 0);
    }

    /** A running bar that is dropped before it is shown is not kept by its timer. */
    @Test
    public void aDroppedSlidePointIsNotKept() throws InterruptedException {
        // The bar is made in its own method so no strong local stays in this frame.
        WeakReference<SlidePointProgressBar> point = startedPoint();
        // System.gc is only a hint, so it is tried up to 20 times, 50 ms apart (about one second).
        for (int i = 0; i < 20 && point.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(point.get());
    }

    private static WeakReference<SlidePointProgressBar> startedPoint() {
        SlidePointProgressBar point = new SlidePointProgressBar(RuntimeEnvironment.getApplication());
        point.start(300);
        return new WeakReference<>(point);
    }

    @Test
    public void iconChannelsArePagedInRowsOfFive() {
        IconChannelModuleView channels = new IconChannelModuleView(RuntimeEnvironment.getApplication());
        String menus = "menus:[{name:'1'},{name:'2'},{name:'3'},{name:'4'},{name:'5'},{name:'6'},{name:'7'}]";
        // linenum 1 with five to a row: the seven menus split 5 + 2 over two pages, and the
        // indicator is shown.
        channels.setData(JSON.parseObject("{linenum:1," + menus + "}", NewItem.class));
        ViewPager pager = channels.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, channels.findViewById(R.id.indicator).getVisibility());
        // A page's children are rows. The first row holds five channels.
        assertEquals(5, ((ViewGroup) page(pager).getChildAt(0)).getChildCount());

        // linenum 2 puts ten on a page: one page of two rows (5 + 2), and the indicator hidden.
        channels.setData(JSON.parseObject("{linenum:2," + menus + "}", NewItem.class));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, channels.findViewById(R.id.indicator).getVisibility());
        assertEquals(2, page(pager).getChildCount());

        // Without a row count a page holds one row.
        channels.setData(JSON.parseObject("{" + menus + "}", NewItem.class));
        assertEquals(2, pager.getAdapter().getCount());
    }

    private static ViewGroup page(ViewPager pager) {
        // Builds page 0 into a throwaway parent, so the page can be read without laying out the
        // pager.
        return (ViewGroup) pager.getAdapter().instantiateItem(new FrameLayout(pager.getContext()), 0);
    }

    private static float progress(SlidePointProgressBar point) {
        // Reads the private field "progress" by name, so renaming that field breaks this test.
        return ReflectionHelpers.getField(point, "progress");
    }
}
