package com.drabetro.cloud.mvvm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.cj.yun.laohekou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class QrCodeBindLoginActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void confirmsTheScannedLoginOnceAndShowsTheAnswer() {
        // The confirm step is answered for a signed-in user, so sign-in comes first.
        cms.signIn("m100");
        assertEquals("登录成功", confirm());
        // The same code confirmed a second time gets the expired answer, so a code works once.
        assertEquals("二维码已失效", confirm());
    }

    private String confirm() {
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is built from the intent that start() fired from the scanner, so it gets
        // exactly the extras start() sets.
        QrCodeBindLoginActivity.start(scanner, 1, "cjy-web-7f3a");
        QrCodeBindLoginActivity activity = Robolectric.buildActivity(QrCodeBindLoginActivity.class,
                shadowOf(scanner).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.qrcode_confirm).performClick();
        // The confirm answer arrives asynchronously, so settle runs before the tip is read.
        cms.settle();
        return ((TextView) activity.findViewById(R.id.qrcode_tip)).getText().toString();
    }
}
