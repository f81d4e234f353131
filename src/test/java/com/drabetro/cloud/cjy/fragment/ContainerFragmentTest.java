package com.drabetro.cloud.cjy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.lornerio.ui.AskFormFragment;

import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.cjy.entity.EBAskEntity;
import com.wondertek.cj_yun.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cms.CmsRule;
import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ContainerFragmentTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void theAskTabHoldsTheFormAndAFreshOneOnceAsked() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        CjySpecialFragment topic = CjySpecialFragmentTest.openTopicsTab(cms, home.get());
        ViewGroup indicator = (ViewGroup) ((ViewGroup) topic.getView().findViewById(R.id.indicatorView)).getChildAt(0);
        indicator.getChildAt(2).performClick();
        cms.settle();
        ContainerFragment container = (ContainerFragment) topic.getCurrentFragment();
        Fragment form = container.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(form instanceof AskFormFragment);

        // Asked: the screen that says so is on top of the main screen while it posts the event.
        home.pause().stop();
        EventBus.getDefault().post(new EBAskEntity());
        home.start().resume();
        cms.settle();
        // After the event the pager is back on tab 0.
        assertEquals(0, ((ViewPager) topic.getView().findViewById(R.id.viewPager)).getCurrentItem());
        // Back on the ask tab (its view built again), the form is a fresh one.
        indicator.getChildAt(2).performClick();
        cms.settle();
        Fragment fresh = container.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(fresh instanceof AskFormFragment);
        // The form after asking is a new instance, not the old one reused.
        assertNotSame(form, fresh);
        assertTrue(fresh.getView().isShown());
    }

    @Test
    public void aRebuiltAskTabKeepsOneForm() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // A bare FragmentActivity tests the container alone; commitNow adds it before recreate
        // runs.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContainerFragment()).commitNow();
        host.recreate();
        Fragment container = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A restored form plus a newly added one would give 2; after recreation exactly 1 is
        // expected.
        assertEquals(1, container.getChildFragmentManager().getFragments().size());
    }
}
