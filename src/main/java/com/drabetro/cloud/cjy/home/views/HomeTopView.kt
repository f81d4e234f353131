/*
 * Builds a vertical header card with a tag label and a title on a white background. The styling is
 * done once in init. bindNewsItem only sets the title text and shows or removes the bottom line,
 * so it can be called again for each item.
 */
package com.drabetro.cloud.cjy.home.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drabetro.cloud.base.ShapeUtils
import com.drabetro.cloud.entities.NewItem
import com.wondertek.cj_yun.R

class HomeTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(com.cj.yun.laohekou.R.layout.cjy_home_top_view, this)
        val textView: TextView = findViewById(R.id.tagView)
        // The tag's background is a generated drawable built from color_f7423c and a 1dp
        // dimension.
        textView.background = ShapeUtils.createRectangleGradientDrawableWithBorder(
            0f, ContextCompat.getColor(context, com.cj.yun.laohekou.R.color.color_f7423c),
            0, resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_1DP)
        )
        val padding = resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP)
        val paddingHalf = resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_5DP)
        // For example, 15dp and 5dp give 15dp side padding, a 10dp top (5dp doubled) and a 5dp
        // bottom.
        findViewById<LinearLayout>(R.id.layout).setPadding(padding, paddingHalf * 2, padding, paddingHalf)
        setBackgroundColor(Color.WHITE)
    }

    fun bindNewsItem(newItem: NewItem) {
        val titleView: TextView = findViewById(R.id.titleView)
        titleView.text = newItem.title
        val bottomLine: View = findViewById(R.id.bottomLineView)
        // GONE removes the line's space as well, so the card gets shorter when the item hides its
        // bottom line.
        bottomLine.visibility = if (newItem.isBottomVisible) View.VISIBLE else View.GONE
    }
}
