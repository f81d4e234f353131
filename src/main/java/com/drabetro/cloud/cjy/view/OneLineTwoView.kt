/*
 * Vertical block made of a module header and a non-scrolling grid of NewItem cells, two columns by
 * default. bindData shows the block and hands the item's children to the adapter from getAdapter,
 * or hides the block when there are none. Tapping a cell opens a web page for the "url" direct
 * style and the news detail screen otherwise. Subclasses can change the column count, grid and
 * adapter. bindData must run before any click, because the adapter is only assigned there.
 */
package com.drabetro.cloud.cjy.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import app.adapter.AreaListAdapter
import com.drabetro.cloud.activities.CommonWebActivity
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.views.ModuleHeaderView
import com.drabetro.cloud.views.ScrollViewGridView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 一行2个
 */
@NBSInstrumented
open class OneLineTwoView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), AdapterView.OnItemClickListener {

    /**
     * Set only in bindData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AreaListAdapter<NewItem>
    private lateinit var headerView: ModuleHeaderView
    open lateinit var gridView: GridView
    /**
     * Read during init, so a subclass override runs before that subclass's own fields are
     * initialised.
     */
    open val numColumns get() = 2

    init {
        // The header and grid are added first; orientation is set afterwards, which still stacks
        // them vertically at layout time.
        initViews()
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Takes the child items of the given NewItem; a null or empty list hides the whole view with
     * GONE.
     */
    fun bindData(data: NewItem) {
        data.items.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            visibility = View.VISIBLE
            // Each call creates a new adapter and replaces the grid's previous one instead of
            // updating it.
            adapter = getAdapter()
            gridView.adapter = adapter
            adapter.setItems(context, it)
        } ?: let {
            visibility = View.GONE
        }
    }

    /**
     * 初始化view
     */
    fun initViews() {

        // Header first, then grid, so the header sits above the cells.
        headerView = ModuleHeaderView(context)
        addView(headerView)

        gridView = ScrollViewGridView(context)
        gridView.numColumns = numColumns
        gridView.onItemClickListener = this
        gridView.scrollBarStyle
        addView(gridView)
    }

    open fun getAdapter(): AreaListAdapter<NewItem> = OneLineTwoAdapter()

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The enter and exit instrumentation calls bracket the navigation so the agent can time
        // the click.
        NBSActionInstrumentation.onItemClickEnter(view, position, this)
        // The position from the grid maps straight to the adapter's item list.
        val data = adapter.getItem(position)
        val style = data.direct_style
        if (style != null) {
            // Only the "url" style opens CommonWebActivity with the URL and item name; every other
            // style, and a null style, goes to the news detail screen.
            when (style) {
                "url" -> {//网页
                    val intent = Intent(context, CommonWebActivity::class.java)
                    val styleData = data.direct_style_data
                    // The URL comes from the item's direct_style_data and the page title from its
                    // name.
                    intent.putExtra("url", styleData.url_data)
                    intent.putExtra("title", data.name)
                    context.startActivity(intent)
                }
                else -> ActivityUtils.startNewsDetailActivity(context, data)
            }
        } else {
            ActivityUtils.startNewsDetailActivity(context, data)
        }

        NBSActionInstrumentation.onItemClickExit()
    }

    /**
     * Not called by bindData, so callers set header visibility separately. When the header is
     * shown its click listener is cleared, so tapping it does nothing.
     */
    open fun setIsHeaderShow(data: NewItem) {
        if (data.isIs_head_show) {
            headerView.visibility = View.VISIBLE;
            headerView.setData(data);
            headerView.setOnClickListener(null)
        } else {
            headerView.visibility = View.GONE;
        }
    }
}
