/*
 * Renders a module's contents as a vertical list of row views and rebuilds the rows on every
 * bindNews call. The parent's slidertype decides both the outer margins and which row layout
 * createItemView inflates. Type 1 gives a compact title-and-time row; any other value gives a
 * right-picture news row whose bottom section moves depending on whether a thumbnail exists. Every
 * row opens the news detail page when tapped, and the module header is shown or hidden from
 * isIs_head_show.
 */
package com.drabetro.cloud.cjy.home.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cj.yun.laohekou.R
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.entities.NewItem
import com.drabetro.cloud.views.FiveNewsItemBottomView
import com.drabetro.cloud.views.FiveNewsItemCenterView
import com.drabetro.cloud.views.FiveNewsItemTopView
import com.drabetro.cloud.views.ModuleHeaderView
import com.drabetro.cloud.views.NewsItemReadedMarkView
import com.zt.player.IjkVideoPlayerManager

class CjyNewsListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.cjy_news_list_view, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_F7F8FA))
    }

    /**
     * slideType 1 picks the simple layout and every other value picks the right-picture layout.
     * Inflating with a null parent drops the XML root's layout_* attributes, so the row gets
     * default params when newsLayout adds it.
     */
    private fun createItemView(newItem: NewItem, slideType: Int): View {
        val view: View
        if (slideType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.cjy_news_list_item_view, null)
            val textView: TextView = view.findViewById(R.id.titleView)
            val timeView: TextView = view.findViewById(R.id.dataTimeView)
            textView.text = newItem.title
            timeView.text = newItem.published
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.five_news_item_sytle_right_pic, null)
            val topView: FiveNewsItemTopView = view.findViewById(R.id.news_item_top)
            val centerView: FiveNewsItemCenterView = view.findViewById(R.id.news_item_right_pic)
            val bottomView: FiveNewsItemBottomView = view.findViewById(R.id.news_item_bottom)
            val markView: NewsItemReadedMarkView = view.findViewById(R.id.news_item_mark)
            val bottomLine: View = view.findViewById(R.id.bottom_line)

            topView.setData(newItem)
            centerView.setData(null, newItem, null)
            // For items with appid 4, the picture area plays newItem.video in a tiny player.
            // Because this child handles its own click, taps on the picture do not reach the row's
            // detail-page listener.
            if (newItem.appid == 4) {
                centerView.setOnClickListener {
                    IjkVideoPlayerManager.getInstance().tinyVideoPlayer(newItem.video, centerView.context)
                }
            }
            bottomView.setData(null, newItem, null)
            markView.setData(newItem)
            bottomLine.visibility = if (newItem.isBottomVisible) View.VISIBLE else View.INVISIBLE
            val params: RelativeLayout.LayoutParams = bottomView.layoutParams as RelativeLayout.LayoutParams
            if (TextUtils.isEmpty(newItem.thumb)) { //没有缩略图将 新闻详情放到新闻标题下面
                params.topMargin = bottomView.context.resources.getDimensionPixelSize(
                    com.zt.player.R.dimen.DIMEN_25DP
                )
                // Passing 0 as the anchor clears ALIGN_BOTTOM and LEFT_OF. For example, an empty
                // thumb places the bottom view 25dp below the top view.
                params.addRule(RelativeLayout.BELOW, R.id.news_item_top)
                params.addRule(RelativeLayout.ALIGN_BOTTOM, 0)
                params.addRule(RelativeLayout.LEFT_OF, 0)
            } else {
                // Align the bottom view with the bottom of the picture once laid out
                topView.post {
                    params.addRule(RelativeLayout.BELOW, 0)
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.news_item_right_pic)
                    params.addRule(RelativeLayout.LEFT_OF, 0)
                    params.topMargin = bottomView.context
                        .resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_5DP)
                    bottomView.layoutParams = params
                }
            }
            // This applies the no-thumbnail rules at once. With a thumbnail, it reapplies the
            // unchanged params until the posted block runs.
            bottomView.layoutParams = params
            val normalPadding = view.resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP)
            // Only the top padding can be non-zero: 15dp when isPaddingTop is set, otherwise 0.
            // The left, right and bottom padding are always reset to 0.
            view.setPadding(0, if (newItem.isPaddingTop) normalPadding else 0, 0, 0)
        }
        // Both layouts open the detail page for their own item, not for the parent module.
        view.setOnClickListener {
            ActivityUtils.startNewsDetailActivity(context, newItem)
        }
        return view
    }

    fun bindNews(newItem: NewItem) {
        // Null contents leave the existing rows, margins and header untouched. An empty list still
        // runs, which clears all rows.
        val contents: List<NewItem> = newItem.contents ?: return
        val margin = getResources().getDimensionPixelOffset(com.zt.player.R.dimen.DIMEN_10DP)
        val sideMargin = getResources().getDimensionPixelOffset(com.zt.player.R.dimen.DIMEN_15DP)
        // Type 1 gives ll_parent 15dp side margins and 10dp top and bottom margins. Every other
        // type resets them to 0.
        if (newItem.slidertype == 1) {
            //控制每一个模块的上下边距
            val layoutParams: RelativeLayout.LayoutParams = findViewById<LinearLayout>(com.wondertek.cj_yun.R.id.ll_parent)
                .getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.setMargins(sideMargin, margin, sideMargin, margin)
        } else {
            val layoutParams: RelativeLayout.LayoutParams = findViewById<LinearLayout>(com.wondertek.cj_yun.R.id.ll_parent)
                .getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
        }
        // The old rows are cleared first so that binding again does not append duplicate rows.
        findViewById<LinearLayout>(com.wondertek.cj_yun.R.id.newsLayout).removeAllViews()
        for (item in contents) {
            findViewById<LinearLayout>(com.wondertek.cj_yun.R.id.newsLayout).addView(createItemView(item, newItem.slidertype))
        }
        // This changes the caller's NewItem before it is handed to the header's setData.
        newItem.isTopVisible = false
        if (newItem.isIs_head_show) {
            findViewById<ModuleHeaderView>(com.wondertek.cj_yun.R.id.list_header).visibility = View.VISIBLE
            findViewById<ModuleHeaderView>(com.wondertek.cj_yun.R.id.list_header).setData(newItem)
        } else {
            findViewById<ModuleHeaderView>(com.wondertek.cj_yun.R.id.list_header).visibility = View.GONE
        }
    }
}
