package com.drabetro.cloud.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The picture of a news row; gone when the item has none.
 */
public class FiveNewsItemCenterView extends ImageView {

    public FiveNewsItemCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP fills the view and trims the picture's edges.
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** The list and position of the row are not needed for the picture (null in plain layouts). */
    public void setData(Object list, NewItem item, Integer position) {
        // Hidden when the thumb is null or empty; the load is requested either way.
        setVisibility(TextUtils.isEmpty(item.getThumb()) ? GONE : VISIBLE);
        ImageLoader.getInstance().displayImage(item.getThumb(), this, ImageOptionsUtils.getListOptions(1));
    }
}
