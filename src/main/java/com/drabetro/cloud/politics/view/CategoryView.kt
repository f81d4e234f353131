/*
 * Relative layout that inflates the politics category header into itself and binds a new
 * AskCategoryAdapter to the grid found in that layout.
 */
package com.drabetro.cloud.politics.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.base.modules.ask.adapters.AskCategoryAdapter
import com.cj.yun.laohekou.R
import com.drabetro.cloud.views.ScrollViewGridView

class CategoryView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Created together with the view and attached to the grid once in init.
     */
    private var adapter = AskCategoryAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.ask_politics_head, this)
        // The id must exist in ask_politics_head, or findViewById returns null and the adapter
        // assignment fails.
        val categoryGrid = findViewById<ScrollViewGridView>(R.id.ask_category_grid)
        categoryGrid.adapter = adapter
    }

    fun setOnItemClickListener(listener: () -> Any) {
        // 暂不处理点击
    }
}
