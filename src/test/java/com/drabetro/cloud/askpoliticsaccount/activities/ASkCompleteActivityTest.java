package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.askpoliticsaccount.activities.DepAskListActivityTest.department;
import static com.drabetro.cloud.askpoliticsaccount.activities.NewDepartmentListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cms.CmsRule;
import cms.Screen;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.cjy.entity.EBAskEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

/**
 * ASkCompleteActivity is opened over the department screens, and every way of closing it must
 * report the ask on the default EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public class ASkCompleteActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /** Counts the asks that the submitted screen reports. */
    public static class AskListener {
        int asks;

        public void afterAskSubmitSuccess(EBAskEntity entity) {
            asks++;
        }
    }

    @Test
    public void backToConsultClosesTheDepartmentScreensAndEveryCloseReportsTheAsk() {
        AskListener listener = new AskListener();
        // The default bus outlives the test, hence the unregister at the end.
        EventBus.getDefault().register(listener, "afterAskSubmitSuccess", EBAskEntity.class);
        NewDepartmentListActivity departments = start(NewDepartmentListActivity.class, new Intent());
        DepAskListActivity questions = start(DepAskListActivity.class, department(1, "市住建局"));
        cms.settle();

        ASkCompleteActivity complete = start(ASkCompleteActivity.class, new Intent());
        assertEquals("askstatement", XmlUtils.getInstance(complete).getKeyStringValue("askstatement", ""));
        Screen.click(complete.getWindow().getDecorView(), "返回问政");
        assertTrue(complete.isFinishing() && departments.isFinishing() && questions.isFinishing());
        // Each close reports the ask once: 1 after the first close, 2 after the second.
        assertEquals(1, listener.asks);

        // The title's back closes only the submitted screen.
        questions = start(DepAskListActivity.class, department(1, "市住建局"));
        complete = start(ASkCompleteActivity.class, new Intent());
        Screen.click(complete.getWindow().getDecorView(), "返回");
        assertTrue(complete.isFinishing());
        assertFalse(questions.isFinishing());
        assertEquals(2, listener.asks);
        EventBus.getDefault().unregister(listener);
    }
}
