/*
 * Shows one full-width thumbnail, a third of the screen width tall, loaded from the item's icon
 * URL. The size is fixed once in init, and setData only loads the image, so rebinding keeps the
 * same size.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OnePhotoView extends LinearLayout {
    private ImageView thumbView;

    public OnePhotoView(Context context) {
        this(context, null);
    }

    public OnePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_news_one_photo_style, this);
        thumbView = findViewById(R.id.thumb);
        int width = ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams params = thumbView.getLayoutParams();
        // E.g. a 1080 px screen gives 1080 × 360, with integer division. The params are changed in
        // place before the first layout pass, without a setLayoutParams call.
        params.width = width;
        params.height = width / 3;
    }

    public void setData(NewItem item) {
        ImageLoader.getInstance().displayImage(item.getIcon(), thumbView, ImageOptionsUtils.getListOptions(1));
    }
}
