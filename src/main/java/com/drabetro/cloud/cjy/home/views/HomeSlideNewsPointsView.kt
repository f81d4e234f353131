/*
 * Customizes the indicator points inherited from FiveSlideNewsPointsView. Points that are
 * SlidePointProgressBar instances get a grey unselected color and the app theme color when
 * selected. The indicator's width is reported as a fixed 150dp.
 */
package com.drabetro.cloud.cjy.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cj.yun.laohekou.R
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.views.FiveSlideNewsPointsView
import com.drabetro.cloud.views.SlidePointProgressBar

class HomeSlideNewsPointsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FiveSlideNewsPointsView(context, attrs, defStyle) {

    override fun createPointView(): View {
        val view = super.createPointView()
        // Point views of any other type are returned with their inherited styling unchanged.
        if (view is SlidePointProgressBar) {
            view.setUnSelectedColor(ContextCompat.getColor(context, R.color.color_d8d8d8))
            view.setSelectedColor(ActivityUtils.getThemeColor(context))
        }
        return view
    }

    /**
     * A fixed dimension is returned, so this value does not depend on measurement.
     */
    override fun getViewWidth(): Int {
        return resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_150DP)
    }
}
