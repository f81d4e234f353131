/*
 * Holds the ask form as a child fragment and swaps in a fresh one after each submitted ask.
 * initData registers this instance on the default EventBus, so EBAskEntity events reach
 * afterAskSubmitSuccess, and onDestroy unregisters it.
 */
package com.drabetro.cloud.cjy.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import app.lornerio.ui.AskFormFragment
import com.drabetro.cloud.base.BaseFragment
import com.drabetro.cloud.cjy.entity.EBAskEntity
import com.mobile.auth.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import de.greenrobot.event.EventBus

@NBSInstrumented
class ContainerFragment : BaseFragment() {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        NBSActionInstrumentation.onClickEventExit()
    }



    //由事件总线按方法名回调
    @Keep
    fun afterAskSubmitSuccess(entity: EBAskEntity?) {
        // Replaces whatever form is in the container with a new empty one. commitAllowingStateLoss
        // lets the swap go through even when the event arrives after state has been saved, but the
        // swap is lost if that saved state is later restored.
        val askForm = AskFormFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.container, askForm)
        transaction.commitAllowingStateLoss()
    }

    override fun initView(view: View?) {
        // A form restored with the fragment's state stays the only one in the container.
        if (childFragmentManager.findFragmentById(R.id.container) != null) {
            return
        }
        val askForm = AskFormFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.container, askForm)
        transaction.commit()
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this, "afterAskSubmitSuccess", EBAskEntity::class.java)
    }

    override fun getLayoutId(): Int {
        return com.cj.yun.laohekou.R.layout.cjy_spe_ask_container_fragment
    }

    override fun afterViewInit() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
