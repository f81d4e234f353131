package com.drabetro.cloud.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.DepartmentItem;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.fragments.HomeScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import cms.CmsRule;
import cms.Screen;

/** The shared module views on the home tab (J8, J10 to J14). */
@RunWith(RobolectricTestRunner.class)
public class ModuleViewsTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void iconChannelModuleViewShowsTheChannelsAndATapShowsTheirTab() {
        HomeScreen home = new HomeScreen(cms);
        IconChannelModuleView channels = home.module(IconChannelModuleView.class);
        assertEquals("问政|专题|政务号|我的|", Screen.texts(channels));
        // The pager's first child is page 0, and its first child is the first row. Index 1 is the
        // second channel.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewPager) channels.findViewById(R.id.view_pager)).getChildAt(0)).getChildAt(0);
        row.getChildAt(1).performClick();
        ViewGroup tabs = home.activity.findViewById(R.id.home_tab_bar);
        // A tap on the second channel selects the second tab, which is drawn in color_f7423c.
        assertEquals(home.activity.getColor(R.color.color_f7423c), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void horizontalShortModuleViewShowsTheVideosAndOpensThePlayerAtTheTappedOne() {
        HomeScreen home = new HomeScreen(cms);
        HorizontalShortModuleView videos = home.module(HorizontalShortModuleView.class);
        assertEquals("短视频|更多|两分钟看懂今年政府工作报告|梨花节现场直击|汉江夜景延时摄影|", Screen.texts(videos));
        ((RecyclerView) videos.findViewById(R.id.horiziontal_recycler_view)).getChildAt(1).performClick();
        Intent intent = shadowOf(home.activity).getNextStartedActivity();
        assertEquals("HorizontalTikTokVideoActivity", intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // position is the tapped index (1). page is 1 and contentId is the module's "105".
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(1, intent.getIntExtra("page", -1));
        assertEquals("105", intent.getStringExtra("contentId"));
    }

    @Test
    public void horizontalSpecialModuleViewShowsLargeCardsAndOpensTheTappedTopic() {
        HomeScreen home = new HomeScreen(cms);
        HorizontalSpecialModuleView topics = home.module(HorizontalSpecialModuleView.class);
        assertEquals("专题|更多|梨花节专题|图说：古城新貌|", Screen.texts(topics));
        RecyclerView cards = topics.findViewById(R.id.horiziontal_recycler_view);
        ImageView thumb = cards.getChildAt(0).findViewById(R.id.thumbView);
        // A card's image is the screen width less 80dp.
        assertEquals(thumb.getResources().getDisplayMetrics().widthPixels - thumb.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_80DP), thumb.getWidth());
        cards.getChildAt(0).performClick();
        assertEquals("CommonWebActivity 5001.html", home.opened());
    }

    @Test
    public void departmentViewsShowTheDepartmentsByTypeAndOpenTheTappedOne() {
        HomeScreen home = new HomeScreen(cms);
        assertEquals("光化街道|", Screen.texts(home.module(DepartmentView.class)));
        ((RecyclerView) home.module(DepartmentView.class).findViewById(R.id.module_recycler_view)).getChildAt(0).performClick();
        // This takes the started intent off the queue, so the later opened() call sees only the
        // slide tap.
        assertEquals("光化街道", ((DepartmentItem) shadowOf(home.activity).getNextStartedActivity().getSerializableExtra("departmentItem")).getName());

        DepartmentSlideView slide = home.module(DepartmentSlideView.class);
        assertEquals("市直部门|乡镇街道|市住建局|市交通运输局|", Screen.texts(slide));
        ((ViewGroup) slide.findViewById(R.id.ll_indicator)).getChildAt(1).performClick();
        cms.settle();
        assertEquals("市直部门|乡镇街道|光化街道|", Screen.texts(slide));
        ((RecyclerView) ((ViewPager) slide.findViewById(R.id.vp_content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("DepartmentDetailActivity", home.opened());
        // New data with fewer types shows its first type.
        slide.setDepartmentData(JSON.parseObject("{departmentTypes:[{name:'市直部门',departments:[{name:'市住建局'}]}]}", NewItem.class));
        cms.settle();
        assertEquals("市直部门|市住建局|", Screen.texts(slide));
    }

    @Test
    public void onePhotoViewShowsTheModulePictureAThirdOfTheScreenHigh() {
        HomeScreen home = new HomeScreen(cms);
        ImageView thumb = home.module(OnePhotoView.class).findViewById(R.id.thumb);
        // Integer division: a width of 1080 gives a height of 360.
        assertEquals(thumb.getWidth() / 3, thumb.getHeight());
        // The picture loads asynchronously, so the test waits for a bitmap drawable.
        assertTrue(cms.await(() -> thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() > 100));
    }
}
