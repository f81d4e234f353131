/*
 * Shows a grid of area sites fetched from the media cloud and lets the user switch to one of them.
 * After the views are set up, afterViewInit calls requestAreas. That call shows the loading view,
 * asks CTMediaCloudRequest for the site list and, on success, hands it to applyAreaList. On
 * failure the loading view's failed state lets a tap retry the same request. applyAreaList fills
 * the adapter and marks the stored site, and a grid tap passes the chosen site's id and secret to
 * AreaSwitcher unless it is already current, while the lifecycle overrides only wrap the
 * superclass calls with networkbench agent calls.
 */
package com.drabetro.cloud.cjy.changeareas

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import com.drabetro.cloud.base.BaseActivity
import com.drabetro.cloud.cjy.changeareas.entity.AreaSiteListEntity
import com.drabetro.cloud.views.LoadingView
import com.drabetro.cloud.views.TitleView
import com.drabetro.ctmediacloud.CTMediaCloudRequest
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.wondertek.cj_yun.R

@NBSInstrumented
class ChangeAreasActivity : BaseActivity(), AdapterView.OnItemClickListener {
    /**
     * Only reports the click to the networkbench agent; no view is handled here.
     */
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        NBSActionInstrumentation.onClickEventExit()
    }

    /**
     * Created in initView and null until then, so the safe calls in applyAreaList and onItemClick
     * do nothing if they run first.
     */
    private var adapter: AreaSiteAdapter? = null
    override fun getLayoutId(): Int {
        return com.cj.yun.laohekou.R.layout.change_areas_activity
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Gives the grid a fresh adapter with this activity as its item listener. The loading view's
     * failed-click retry reuses requestAreas, so a retry follows the same path as the first load.
     */
    override fun initView() {
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.setTitleRes(com.cj.yun.laohekou.R.string.select_areas)
        adapter = AreaSiteAdapter()
        val gridView = findViewById<GridView>(R.id.gridView)
        gridView.adapter = adapter
        gridView.onItemClickListener = this
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        loadingView.setFailedClickListener(object : LoadingView.OnFailedClickListener {
            override fun onFailedClick() {
                requestAreas()
            }
        })
    }

    override fun afterViewInit() {
        requestAreas()
    }

    /**
     * Looks the loading view up again on each call; the subscriber's callbacks close over that
     * instance to end the loading state or show the failed state.
     */
    private fun requestAreas() {
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        loadingView.startLoading()
        CTMediaCloudRequest.getInstance().areaSiteInfo(AreaSiteListEntity::class.java, object :
            CmsBackgroundSubscriber<AreaSiteListEntity>(this@ChangeAreasActivity) {
            override fun onSuccess(entity: AreaSiteListEntity) {
                loadingView.finishLoading()
                applyAreaList(entity)
            }

            override fun onFailure(errStr: String) {
                loadingView.showFailedView()
            }
        })
    }

    /**
     * A null or empty info list shows the empty view and leaves the adapter untouched. Otherwise
     * the first entry whose siteid equals the stored site id becomes selected: a stored id
     * matching info[2] selects position 2, and no match leaves the adapter's selection as it was.
     */
    private fun applyAreaList(result: AreaSiteListEntity?) {
        val info = result?.info
        if (info == null || info.isEmpty()) {
            findViewById<LoadingView>(R.id.loadingView).showEmptyView()
            return
        }
        adapter?.setItems(this, info)
        val currentSiteId = AreaSwitcher.loadSiteId(this)
        for (i in info.indices) {
            if (currentSiteId == info[i].siteid) {
                adapter?.setSelectedPosition(i)
                break
            }
        }
    }

    /**
     * A position with no item, or the site AreaSwitcher.currentSiteId already names, returns
     * without switching. The exit hook is called on both paths, so every enter call is paired.
     */
    override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
    NBSActionInstrumentation.onItemClickEnter(v, position, this)
        val entity = adapter?.getItem(position)
        if (entity == null || AreaSwitcher.currentSiteId == entity.siteid) {
            NBSActionInstrumentation.onItemClickExit()
            return
        }
        AreaSwitcher.switchArea(this, entity.siteid, entity.secret)
    NBSActionInstrumentation.onItemClickExit();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this::class.java.name)
        return super.onKeyDown(keyCode, event)
    }


    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ChangeAreasActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ChangeAreasActivity::class.java.name)
        super.onStop()
    }

}
