/*
 * Shows a module's items in a grid, with an optional header and a bottom divider, and hides itself
 * when there are no items. bindItems loads the items into the shared adapter and installs a grid
 * click listener. The listener reads the clicked item back from the adapter and sends it either to
 * a web page or to the news detail page, depending on direct_style.
 */
package com.drabetro.cloud.cjy.home.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import com.drabetro.cloud.activities.CommonWebActivity
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.views.ModuleHeaderView
import com.drabetro.cloud.views.ScrollViewGridView
import com.wondertek.cj_yun.R

class CjhMenusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * One adapter is created per view and reused by every bindItems call, which replaces its items
     * each time.
     */
    private val adapter = CjhMenusAdapter()

    init {
        LayoutInflater.from(context).inflate(com.cj.yun.laohekou.R.layout.cjy_cjh_menus_view, this)
        val view: ScrollViewGridView = findViewById(R.id.gridView)
        view.adapter = adapter
    }

    fun bindItems(newItem: NewItem) {
        val items = newItem.items
        // A null or empty list hides the view and returns early. The header, grid contents and
        // listener from the previous bind are left as they were.
        if (items.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // The view is made visible again here because an earlier bind with no items may have
        // hidden it.
        visibility = View.VISIBLE
        if (newItem.isIs_head_show) {
            (findViewById<ModuleHeaderView>(R.id.headerView)).visibility = View.VISIBLE
            findViewById<ModuleHeaderView>(R.id.headerView).setData(newItem)
            // Passing null clears any click listener, so the header does not respond to taps in
            // this module.
            findViewById<ModuleHeaderView>(R.id.headerView).setOnClickListener(null)
        } else {
            (findViewById<ModuleHeaderView>(R.id.headerView)).visibility = View.GONE
        }
        adapter.setItems(context, items)
        // The listener is replaced on every bind. It looks the item up in the adapter at click
        // time, so it always acts on the most recently bound list.
        findViewById<ScrollViewGridView>(R.id.gridView).onItemClickListener = AdapterView.OnItemClickListener() { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            val item = adapter.getItem(position)
            // Items styled "url" open in CommonWebActivity with the item name as title; every other
            // style opens the news detail page.
            when (item.direct_style) {
                "url" -> {
                    val intent = Intent(context, CommonWebActivity::class.java)
                    val data = item.direct_style_data
                    intent.putExtra("url", data.url_data)
                    intent.putExtra("title", item.name)
                    context.startActivity(intent)
                }
                else -> {
                    ActivityUtils.startNewsDetailActivity(context, item)
                }
            }
        }
        // GONE takes the divider out of the layout rather than only hiding it.
        findViewById<View>(R.id.bottom_line).visibility = if (newItem.isBottomVisible) View.VISIBLE else View.GONE
    }
}
