/*
 * Hosts LiveGoodsFragment in its own activity, giving it the NewItem and title taken from the
 * launching intent. initData reads both extras and closes the screen when the item lacks a
 * contentid. afterViewInit builds the fragment arguments and replaces the container with the
 * fragment. The remaining lifecycle overrides only surround their super calls with instrumentation
 * hooks.
 */
package com.drabetro.cloud.cjy.live

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.drabetro.cloud.base.BaseActivity
import com.drabetro.cloud.cjy.live.fragment.LiveGoodsFragment
import com.drabetro.cloud.entities.NewItem
import com.cmstopcloud.librarys.utils.AnimationUtil
import com.mobile.auth.R
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

@NBSInstrumented
class LiveGoodsDialogActivity : BaseActivity() {

    private var title: String? = null
    private var newItem: NewItem? = null

    /**
     * Uses the newItem and title fields that initData set, so whatever they hold at this point,
     * null included, goes into the fragment's arguments.
     */
    override fun afterViewInit() {
        val fragment = LiveGoodsFragment()
        val bundle = Bundle()
        bundle.putSerializable("newItem", newItem)
        bundle.putString("title", title)
        fragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        // The container id must be present in the layout from getLayoutId for the fragment to be
        // attached.
        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }

    override fun finish() {
        super.finish()
        // The exit animation is set after super.finish(), with type 7 passed to AnimationUtil.
        AnimationUtil.setActivityAnimation(this, 7)
    }

    /**
     * A NewItem is required under "newItem"; the cast to a non-null NewItem throws when the extra
     * is missing.
     */
    override fun initData(savedInstanceState: Bundle?) {
        newItem = intent?.getSerializableExtra("newItem") as NewItem
        title = intent?.getStringExtra("title")
        // With no contentid there are no goods to load, so the activity closes via finishActi with
        // type 1.
        if (TextUtils.isEmpty(newItem?.contentid)) {
            finishActi(this, 1)
        }
    }

    override fun getLayoutId(): Int {
        return com.cj.yun.laohekou.R.layout.live_shopping_vertical_chat_activity
    }

    override fun initView() {

    }

    /**
     * Reports the click to instrumentation and does nothing else.
     */
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        NBSActionInstrumentation.onClickEventExit()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing begins before super.onCreate so the base setup falls inside the trace.
        NBSTraceEngine.startTracing(LiveGoodsDialogActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LiveGoodsDialogActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LiveGoodsDialogActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LiveGoodsDialogActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LiveGoodsDialogActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LiveGoodsDialogActivity::class.java.name)
        super.onStop()
    }

}
