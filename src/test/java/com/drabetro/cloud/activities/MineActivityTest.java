package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.listener.LoginType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void showsTheMinePageWithBackAndLoginAndClosesWhenATaskIsDone() {
        // Opened with no intent and no user, so the account line asks for login.
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        cms.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_left).getVisibility());
        TextView account = activity.findViewById(R.id.mine_account);
        assertEquals("点击登录", account.getText().toString());

        account.performClick();
        assertEquals(LoginType.LOGIN, shadowOf(activity).getNextStartedActivity().getSerializableExtra(LoginActivity.EXTRA_LOGIN_TYPE));

        // The sign-task entry finishes this screen instead of opening another.
        activity.findViewById(R.id.mine_sign_task).performClick();
        assertTrue(activity.isFinishing());
    }
}
