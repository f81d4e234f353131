/*
 * Hosts a special-topic page as tabs: a header, a tab indicator and a view pager whose pages come
 * from SpecialPagerAdapter, all under one shared SmartRefreshLayout. renderSpecialList works in
 * two modes keyed on currentFragment. While it is null, the call binds the header, stores the tag
 * list, colours the indicator, fills the adapter and makes page 0 current; later calls forward
 * refreshed data to the current news page. onPageSelected keeps currentTabIndex, currentTagId and
 * currentFragment in step with the pager, and it turns load-more on only for news pages. After an
 * ask is submitted, both pager and indicator return to the first tab.
 */
package com.drabetro.cloud.cjy.fragment

import android.graphics.Color
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.lornerio.ui.AskDetailFragment
import app.lornerio.ui.AskFormFragment
import app.module.common.listener.SpecialPageListener
import app.cloud.modules.special.adapters.SpecialPagerAdapter
import com.drabetro.cloud.base.AccountUtils
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.cjy.entity.EBAskEntity
import com.drabetro.cloud.entities.SpecialItemListEntity
import com.drabetro.cloud.fragments.CjyNewsSpecialFragment
import com.drabetro.cloud.fragments.SpecialNewsFragment
import com.drabetro.cloud.listener.LoginType
import com.drabetro.cloud.views.LoadingView
import com.drabetro.cloud.views.SlideViewPager
import com.drabetro.cloud.views.SpecialHeaderView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.viewpagerindicator.TabPageIndicator
import com.wondertek.cj_yun.R

@NBSInstrumented
class CjySpecialFragment : CjyNewsSpecialFragment(), ViewPager.OnPageChangeListener, SpecialHeaderView.OnTabClickListener, SpecialPageListener, OnRefreshLoadMoreListener {
    /**
     * Left empty, so a call here changes no tab.
     */
    override fun selectTab(position: Int) {}

    /**
     * Reselecting the current index returns early, so the tag id, fragment and refresh settings
     * are only recomputed on a real change.
     */
    override fun onPageSelected(position: Int) {
    NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (currentTabIndex == position) {
            NBSActionInstrumentation.onPageSelectedExit()
            return
        }

        currentTabIndex = position
        currentTagId = tagList?.get(position)?.tagid
        currentFragment = pagerAdapter?.getFragment(position)
        val rootView = view
        rootView?.findViewById<SpecialHeaderView>(R.id.specialHeaderView)?.setSelectedTab(position)
        if (currentFragment is SpecialNewsFragment) {
            // A news page whose refresh state is 1 has the shared refresh layout's autoRefresh() called
            // before refresh is re-enabled, so the previous tab's pull state is not carried over.
            if ((currentFragment as SpecialNewsFragment?)!!.getRefreshState() == 1) {
                rootView?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.autoRefresh()
            }
            rootView?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(true)
        } else {
            // Selecting any of these three page types while logged out opens the login screen with
            // LoginType.LOGIN. The pager still stays on that page, and load-more is turned off as
            // for any non-news page.
            if (currentFragment is AskFormFragment || currentFragment is ContainerFragment || currentFragment is AskDetailFragment) {
                if (!AccountUtils.isLogin(currentActivity)) ActivityUtils.startLoginActivity(currentActivity, LoginType.LOGIN)
            }
            rootView?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(false)
        }
    NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * Moving the pager to index 0 lets its change listener run onPageSelected, which updates the
     * current tab state. The indicator is set separately so it shows the same tab.
     */
    override fun afterAskSubmitSuccess(entity: EBAskEntity?) {
        //返回到第一个tab
        val rootView = requireView()
        val viewPager = rootView.findViewById<ViewPager>(R.id.viewPager)
        viewPager.setCurrentItem(0)
        rootView.findViewById<TabPageIndicator>(R.id.indicatorView).setCurrentItem(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return com.cj.yun.laohekou.R.layout.cjy_six_fragment_special
    }

    /**
     * Requires a non-null view. The pager gets the adapter created here before the indicator is
     * attached, so the indicator reads its tabs from that adapter. A failed-load tap clears the
     * loading view and calls requestSpecialData(true, 1), and pull and load-more gestures are
     * delivered back to this fragment.
     */
    override fun initView(view: View?) {
        super.initView(view)
        val rootView = view!!
        rootView.findViewById<SlideViewPager>(R.id.viewPager).setScanScroll(true)
        rootView.findViewById<SlideViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        pagerAdapter = SpecialPagerAdapter(childFragmentManager)
        rootView.findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        rootView.findViewById<TabPageIndicator>(R.id.indicatorView)
                .setViewPager(rootView.findViewById<SlideViewPager>(R.id.viewPager))
        rootView.findViewById<LoadingView>(R.id.loadingView)
                .setFailedClickListener { rootView.findViewById<LoadingView>(R.id.loadingView).finishLoading()
                    requestSpecialData(true, 1) }
        rootView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableAutoLoadMore(true)
        rootView.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(this)

    }

    override fun renderSpecialList(entity: SpecialItemListEntity?) {
        val fragment = currentFragment
        if (fragment == null) {
            val rootView = requireView()
            rootView.findViewById<SpecialHeaderView>(R.id.specialHeaderView)?.bindData(entity, newItem, this)
            tagList = entity?.list
            val themeColor: String? = entity?.themecolor
            // A null or empty themecolor falls back to the activity's theme colour; any other
            // value goes through Color.parseColor, so "#FF0000" gives opaque red and a malformed
            // string throws.
            val color = if (themeColor == null || themeColor == "") ActivityUtils.getThemeColor(currentActivity) else Color.parseColor(themeColor)
            rootView.findViewById<TabPageIndicator>(R.id.indicatorView).setIndicatorStartColor(color)
            pagerAdapter?.setTagList(currentActivity, tagList, newItem)
            rootView.findViewById<TabPageIndicator>(R.id.indicatorView).notifyDataSetChanged()
            // 有标签时由第一个页面直接显示专题数据
            if (!tagList.isNullOrEmpty()) {
                currentFragment = pagerAdapter?.getFragment(0)
                if (currentFragment is SpecialNewsFragment) {
                    (currentFragment as SpecialNewsFragment?)!!.setSpecialData(entity)
                }
                currentTagId = tagList?.getOrNull(0)?.tagid
            }
        } else if (fragment is SpecialNewsFragment) {
            fragment.refreshSpecialData(entity, currentPage)
        }
    }
}
