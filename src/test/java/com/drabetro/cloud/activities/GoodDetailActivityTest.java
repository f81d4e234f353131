package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.webview.CmsWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cms.CmsRule;

/**
 * Redeeming needs a signed-in user; the address form it opens ends the exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void showsTheGoodsAsksForLoginThenRedeemsToTheAddressGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class)
                .putExtra("goods_id", "g1").putExtra("statement", "不退不换");
        GoodDetailActivity activity = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        cms.settle();
        CmsWebView webView = activity.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("定制保温杯"));
        // Robolectric's web view never finishes a load by itself, so the test calls onPageFinished
        // before checking the redeem button.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "about:blank");
        View redeem = activity.findViewById(R.id.gooddetail_tv_confirm);
        assertEquals(View.VISIBLE, redeem.getVisibility());

        // With no user, the tap opens login with the GOODDETAIL type instead of the address form.
        redeem.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginType.GOODDETAIL, login.getSerializableExtra(LoginActivity.EXTRA_LOGIN_TYPE));

        // Signed in as m100, the same tap opens the address form with that id as bind_id and the
        // goods id as good_id.
        cms.signIn("m100");
        redeem.performClick();
        cms.settle();
        Intent address = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailAdressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("m100", address.getStringExtra("bind_id"));
        assertEquals("g1", address.getStringExtra("good_id"));
        assertEquals(1, address.getIntExtra("islimit", 0));
        assertEquals(1, address.getIntExtra("type", 0));

        GoodDetailAdressActivity form = Robolectric.buildActivity(GoodDetailAdressActivity.class, address).setup().get();
        ((EditText) form.findViewById(R.id.address_name)).setText("张三");
        ((EditText) form.findViewById(R.id.address_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.address_detail)).setText("老河口市光化路1号");
        // A filled form submits, reports success by toast and closes.
        form.findViewById(R.id.address_submit).performClick();
        cms.settle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }
}
