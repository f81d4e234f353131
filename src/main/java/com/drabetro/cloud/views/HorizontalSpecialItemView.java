/*
 * Builds one card for a horizontal content list: a 16:9 thumbnail, a title and, for video items, a
 * round play button and a play-time label. The layoutType given to the two-argument constructor
 * picks the layout. A large card is sized from the screen width, and a small card fits two to a
 * row with a bordered white background. The AttributeSet constructors leave layoutType at 0 and so
 * get the small card. bind then fills the text and image and decides per item whether the video
 * extras show.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.BgTool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.R;

public class HorizontalSpecialItemView extends RelativeLayout {
    private ImageView thumbView;
    private TextView titleView;
    private TextView playButton;
    private TextView playTimeView;
    /**
     * 1 selects the large card; any other value selects the small one.
     */
    private int layoutType;


    public HorizontalSpecialItemView(Context context, int layoutType) {
        super(context, null, 0);
        this.layoutType = layoutType;
        initView(context);
    }


    public HorizontalSpecialItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSpecialItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(com.cj.yun.laohekou.R.layout.cjy_horizontal_big_pic_view, this);
        thumbView = view.findViewById(com.cj.yun.laohekou.R.id.thumbView);
        titleView = view.findViewById(com.cj.yun.laohekou.R.id.titleView);
        playTimeView = view.findViewById(com.cj.yun.laohekou.R.id.playTimeView);
        // The play time sits on a dark rectangle with 5dp rounded corners.
        playTimeView.setBackground(ShapeUtils.createRectangleGradientDrawable(getResources().getDimension(R.dimen.DIMEN_5DP), ContextCompat.getColor(context, com.cj.yun.laohekou.R.color.color_0F0F0F)));
        playButton = findViewById(com.cj.yun.laohekou.R.id.playBtn);
        BgTool.setTextColorAndIcon(getContext(), playButton, com.cj.yun.laohekou.R.string.text_icon_five_video, com.cj.yun.laohekou.R.color.color_ffffff, true);
        int circleSize = getResources().getDimensionPixelSize(R.dimen.DIMEN_50DP);//圆形按钮直径
        int startColor = getResources().getColor(com.cj.yun.laohekou.R.color.color_66000000);


        // Both gradient colors are the same translucent black, so the 50dp circle has a flat fill.
        playButton.setBackground(ShapeUtils.createCircleGradientDrawable(circleSize, circleSize, new int[]{startColor, startColor}, GradientDrawable.Orientation.LEFT_RIGHT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
        params.setMargins(margin, margin, 0, 0);
        // Layout params are set here, before a layout is applied, because both apply methods
        // change getLayoutParams().height. A view with no params yet would return null there.
        setLayoutParams(params);
        if (layoutType == 1) {
            applyLargeLayout();
        } else {
            applySmallLayout();
        }

    }

    /**
     * Hides the video extras and sets the title to 14dip for the small card.
     */
    private void applySmallLayout() {
        playButton.setVisibility(View.GONE);
        playTimeView.setVisibility(View.GONE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        ViewGroup.LayoutParams imageParams = thumbView.getLayoutParams();
        // Two cards share the screen width less 60dp. On a 1080px screen at density 3 that is
        // (1080 - 180) / 2 = 450px wide and 450 * 9 / 16 = 253px tall, with integer division
        // dropping the fraction.
        int imageWidth = (DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_60DP)) / 2;
        imageParams.width = imageWidth;
        imageParams.height = imageWidth * 9 / 16;
        thumbView.setLayoutParams(imageParams);
        if (thumbView instanceof RoundImageView) {
            RoundImageView view = (RoundImageView) thumbView;
            float radius = getContext().getResources().getDimension(R.dimen.DIMEN_5DP);
            view.setLeftRadius(radius);
            view.setRightRadius(radius);
        }
        // The small card fills its parent's height and gets a white rounded background with a thin
        // gray border.
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        float radius = getContext().getResources().getDimension(R.dimen.DIMEN_4DP);
        int strokeColor = ContextCompat.getColor(getContext(), com.cj.yun.laohekou.R.color.color_D4D4D4);
        int strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_D5P);
        GradientDrawable gradientDrawable = ShapeUtils.createRectangleGradientDrawableWithBorder(radius, strokeColor, Color.WHITE, strokeWidth);
        setBackground(gradientDrawable);
    }

    /**
     * Large card: 16dip title and a thumbnail as wide as the screen less 80dp.
     */
    private void applyLargeLayout() {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        ViewGroup.LayoutParams imageParams = thumbView.getLayoutParams();
        // On a 1080px screen at density 3 this is 1080 - 240 = 840px wide and 840 * 9 / 16 = 472px
        // tall.
        imageParams.width =  DeviceUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_80DP);
        imageParams.height= imageParams.width * 9 / 16;
        thumbView.setLayoutParams(imageParams);
        if (thumbView instanceof  RoundImageView) {
            RoundImageView round = (RoundImageView) thumbView;
            round.setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP));
        }
        // Wraps its content height and drops any background, so there is no border.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setBackground(null);
    }

    /**
     * Items with appid 4 show the play button, and show the play time only when it is non-empty;
     * all other items hide both. bind runs after the layout was applied, so for appid 4 it shows
     * the play button even on a small card, where applySmallLayout had hidden it.
     */
    public void bind(NewItem bean) {
        String title = bean.getTitle();
        titleView.setText(title);
        // Universal Image Loader fetches the thumbnail asynchronously and sets it on thumbView
        // when ready.
        ImageLoader.getInstance().displayImage(bean.getThumb(), thumbView, ImageOptionsUtils.getListOptions(14));
        if (bean.getAppid() == 4) {
            String time = bean.getPalytime();
            playTimeView.setVisibility(TextUtils.isEmpty(time) ? GONE : VISIBLE);
            playTimeView.setText(time);
            playButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(GONE);
            playTimeView.setVisibility(GONE);
        }
    }
}
