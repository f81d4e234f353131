package com.drabetro.cloud.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.GoodDetailActivity;
import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.MyAskActivity;
import com.drabetro.cloud.cjy.changeareas.ChangeAreasActivity;
import com.drabetro.cloud.mvvm.activity.QrCodeBindLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cms.CmsRule;
import cms.Screen;

@RunWith(RobolectricTestRunner.class)
public class FiveMyFragmentTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void theMineTabShowsTheMemberTheMallAndOpensTheMembersScreens() {
        // The member signs in before the main screen is built, so the mine tab shows m100 at once.
        cms.signIn("m100");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screen.click(home.findViewById(R.id.home_tab_bar), "我的");
        cms.settle();
        assertEquals("m100", ((TextView) home.findViewById(R.id.mine_account)).getText().toString());
        // The left title button is hidden on the mine tab.
        assertEquals(View.GONE, home.findViewById(R.id.title_left).getVisibility());

        ListView mall = home.findViewById(R.id.mine_mall_list);
        View module = mall.getChildAt(0);
        assertEquals("实物兑换", ((TextView) module.findViewById(R.id.module_name)).getText().toString());
        GridView goods = module.findViewById(R.id.gv);
        assertEquals("定制保温杯", ((TextView) goods.getChildAt(0).findViewById(R.id.goods_title)).getText().toString());
        // A goods tap passes the goods id and the module's statement text to the detail screen.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("goods_id"));
        assertEquals("兑换的商品不退不换，实物商品七日内寄出。", detail.getStringExtra("statement"));

        home.findViewById(R.id.mine_change_area).performClick();
        assertEquals(ChangeAreasActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.mine_my_ask).performClick();
        assertEquals(MyAskActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.mine_scan_login).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        // The scanner is started by its action string, not by a class.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // The scan result goes back to the main screen, which opens the bind screen with code 1
        // and the scanned text unchanged.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "cjy-web-7f3a"));
        Intent bind = shadowOf(home).getNextStartedActivity();
        assertEquals(QrCodeBindLoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(1, bind.getIntExtra("code", 0));
        assertEquals("cjy-web-7f3a", bind.getStringExtra("qrCodeStr"));
    }
}
