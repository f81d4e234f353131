/*
 * Gives the inherited FiveSlideNewsView a home-specific layout and a HomeSlideAdapter. It also
 * adds each slide at the full screen width.
 */
package com.drabetro.cloud.cjy.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.adapter.SlideItemListenerHolder
import app.core.ui.home.slide.HomeSlideAdapter
import com.cj.yun.laohekou.R
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.views.FiveSlideNewsView
import com.drabetro.ctmediacloud.util.DeviceUtils

class HomeSlideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FiveSlideNewsView(context, attrs, defStyle) {

    override fun addSlideView(view: View?) {
        // A null slide is skipped without any error.
        if (view == null) {
            return
        }
        val screenWidth = DeviceUtils.getScreenWidth(context)
        // The width comes from the device screen, not from this view's own width, so each slide is
        // exactly one screen wide whatever padding the parent has. The height wraps the slide's
        // content.
        val params = RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        addView(view)
    }

    override fun getSlideAdapter(): SlideItemListenerHolder<NewItem> {
        return HomeSlideAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.cjy_home_slide_view
    }
}
