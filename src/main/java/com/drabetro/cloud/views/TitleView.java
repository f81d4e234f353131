package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A screen's title bar: a back button on the left (title_left, which closes the screen unless the
 * screen sets its own click listener on it) and the title, with an optional icon, in the middle.
 */
public class TitleView extends RelativeLayout {
    private final TextView titleText;
    private final ImageView titleIcon;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view makes the layout's children its own, so the findViewById calls
        // below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        titleText = findViewById(R.id.title_text);
        titleIcon = findViewById(R.id.title_icon);
        findViewById(R.id.title_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the screen only when the view's context is an Activity;
                // otherwise it does nothing unless the screen sets its own listener.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setTitleRes(int titleRes) {
        titleText.setText(titleRes);
    }

    /** The picture at the url shown before the title; none without a url. */
    public void setTitleIcon(String url) {
        // A null or empty url hides the icon. The image load below still runs in either case.
        titleIcon.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        ImageLoader.getInstance().displayImage(url, titleIcon, ImageOptionsUtils.getOptions(R.drawable.default_head));
    }
}
