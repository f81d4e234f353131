/*
 * Header row for a content module: it shows the title, an optional icon, an optional top divider
 * and a "more" control, and a tap on "more" opens a listing chosen from the module's style.
 * setData must run before any tap, because onClick passes the item stored there to jumpToMore.
 * jumpToMore is static, so the same routing works from any context and item. It chooses first by
 * appstyle, then, for news-like styles, by direct_style and that style's data.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.feature.helper.FontManager;
import app.feature.helper.JumpUtils;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.HorizontalTikTokVideoActivity;
import com.drabetro.cloud.activities.CommonWebActivity;
import com.drabetro.cloud.activities.TwentyFourMoreActivity;
import com.drabetro.cloud.broken.activities.BrokeMoreActivity;
import com.drabetro.cloud.entities.BaseServiceEntity;
import com.drabetro.cloud.entities.EBMenuEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.utils.ImageDisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

@NBSInstrumented
public class ModuleHeaderView extends RelativeLayout implements View.OnClickListener {
    private ImageView tagView;
    private TextView titleView;
    /**
     * Item from the latest setData call; onClick hands it to jumpToMore, which dereferences it.
     */
    private NewItem item;
    private View topLine;
    private RelativeLayout moreView;
    private LinearLayout rootLayout;

    public ModuleHeaderView(Context context) {
        this(context, null);
    }

    public ModuleHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModuleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_module_header_layout, this);
        tagView = findViewById(R.id.category_tag);
        titleView = findViewById(R.id.category_title);
        titleView.setTypeface(FontManager.getSecondaryTypeface(context));
        moreView = findViewById(R.id.category_more);
        moreView.setOnClickListener(this);
        topLine = findViewById(R.id.top_line);
        rootLayout = findViewById(R.id.ll_root);
    }

    public void setData(NewItem item) {
        this.item = item;
        // The cast requires rootLayout's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        // Only "verticallist" with slidertype 1 gets 15dp side margins and a 10dp top margin.
        // Every other item resets them to zero, which matters when the view is rebound to a
        // different item.
        if (!TextUtils.isEmpty(item.getAppstyle()) && item.getAppstyle().equals("verticallist") && item.getSlidertype()==1){
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP), getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP), getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP), 0);
        }else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        titleView.setText(item.getTitle());
        if (TextUtils.isEmpty(item.getIcon())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            ImageDisplayUtils.displayIcon(item.getIcon(), tagView, item.getIconcolor());
        }
        topLine.setVisibility(item.isTopVisible() ? View.VISIBLE : View.GONE);
        // Service modules get no "more" control.
        if ("service".equals(item.getAppstyle())) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.category_more:
                jumpToMore(getContext(), item);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * "report" opens the broke list by content list id, and "ctmediahorizontal" opens the platform
     * list. news, bignews and verticallist are routed by direct_style, videolist opens the video
     * player, and any other style opens a content list or a web page.
     */
    public static void jumpToMore(Context context, NewItem item) {
        String appstyle = item.getAppstyle();
        if ("report".equals(appstyle)) {
            BrokeMoreActivity.start(context, item.getContentlistid(),
                    item.getTitle());
        } else if ("ctmediahorizontal".equals(item.getAppstyle())){
            context.startActivity(new Intent(context, PlatformMoreActivity.class));
        } else {
            // For these styles nothing opens unless direct_style is set. A direct_style matching
            // no case falls out of the switch and does nothing.
            if ("news".equals(appstyle) || "bignews".equals(appstyle) || "verticallist".equals(appstyle)) {
                if (item.getDirect_style() == null) {
                    return;
                }
                NewItem.DirectStyleData style_data = item.getDirect_style_data();
                switch (item.getDirect_style()) {
                    case "menu":
                        if (style_data == null) {
                            return;
                        }
                        String menu_data_status = style_data.getMenu_data_status();
                        // An empty or "disable" status opens the menu in a new container screen,
                        // and "enable" posts an in-app menu event instead. Any other status does
                        // nothing.
                        if (TextUtils.isEmpty(menu_data_status) ||
                                menu_data_status.equals("disable")) {
                            MenuEntity menuEntity = new MenuEntity();
                            menuEntity.setMenuid(style_data.getMenu_data());
                            // A missing type returns without opening anything, even though the
                            // menu id is already set.
                            if (style_data.getMenu_data_type()==null) {
                                return;
                            }
                            menuEntity.setType(style_data.getMenu_data_type());
                            menuEntity.setSiteid(item.getSiteid());
                            if (!TextUtils.isEmpty(style_data.getMenu_data_appid())) {
                                // Integer.parseInt throws NumberFormatException if the app id text
                                // is not a whole number.
                                menuEntity.setAppid(Integer.parseInt(style_data.getMenu_data_appid()));
                            }
                            if (!TextUtils.isEmpty(style_data.getMenu_data_url())) {
                                menuEntity.setUrl(style_data.getMenu_data_url());
                            }
                            if (TextUtils.isEmpty(style_data.getMenu_data_name())) {
                                // With no menu name, the module title becomes the screen's name.
                                menuEntity.setName(item.getTitle());
                            } else {
                                menuEntity.setName(style_data.getMenu_data_name());
                            }
                            Intent intent = new Intent(context, FindNewsContainersActivity.class);
                            intent.putExtra("MenuEntity", menuEntity);
                            intent.putExtra("shareSiteid", item.getSiteid());
                            // The new-task flag lets this start succeed when the context is not an
                            // activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else if (menu_data_status.equals("enable")){
                            MenuChildEntity childEntity = new MenuChildEntity();
                            // Only the menu id is filled in; the event pairs it with the module's
                            // root menu id, the same event type that icon taps post.
                            childEntity.setMenuid(style_data.getMenu_data());
                            EBMenuEntity entity = new EBMenuEntity(item.getRootMenuId(), childEntity);
                            EventBus.getDefault().post(entity);
                        }
                        break;
                    case "mp":
                        if (style_data == null) {
                            return;
                        }
                        BaseServiceEntity mp_data = style_data.getMp_data();
                        if (mp_data == null) {
                            return;
                        }
                        // The type is forced to "wechat" before the entity is handed to JumpUtils.
                        mp_data.setType("wechat");
                        JumpUtils.jump(context, mp_data, "");
                        break;
                    case "contentlist":
                        if (style_data == null) {
                            return;
                        }
                        // The + "" turns the content list data into a String, and a null Integer
                        // becomes the text "null".
                        TwentyFourMoreActivity.start(context, style_data.getContentlist_data() + "", item.getTitle(), item.getSiteid());
                        break;
                    case "url":
                        if (style_data == null) {
                            return;
                        }
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        // The URL is passed as given, so it can be null.
                        intent.putExtra("url", style_data.getUrl_data());
                        intent.putExtra("title", item.getTitle());
                        context.startActivity(intent);
                        break;
                }

            } else if ("videolist".equals(item.getAppstyle())) {
                //videolist
                Intent intent = new Intent(context, HorizontalTikTokVideoActivity.class);
                // The cast requires getVideos to return a Serializable list; the player opens at
                // position 0 with the module's content, menu and site ids.
                intent.putExtra("list", (Serializable) item.getVideos());
                intent.putExtra("position", 0);
                intent.putExtra("page", 2);
                intent.putExtra("contentId", item.getContentid());
                intent.putExtra("menuId", item.getMenuid());
                intent.putExtra("siteid", item.getSiteid());
                context.startActivity(intent);
            } else {
                // With no module URL, the content list opens by content list id; otherwise the URL
                // opens in the web screen.
                if (TextUtils.isEmpty(item.getUrl())) {
                    TwentyFourMoreActivity.start(context, item.getContentlistid(), item.getTitle(), item.getSiteid());
                } else {
                    Intent intent = new Intent(context, CommonWebActivity.class);
                    intent.putExtra("url", item.getUrl());
                    intent.putExtra("title", item.getTitle());
                    context.startActivity(intent);
                }
            }
        }
    }
}
