/*
 * Inflates a hot-items layout and keeps stepping its FlowScrollLayout by calling scrollStep every
 * 50 ms while the view is attached to a window. Attaching starts the loop, each run of the
 * runnable schedules the next one, and detaching cancels whatever step is pending.
 */
package com.drabetro.cloud.cjy.home.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.cj.yun.laohekou.R
import com.drabetro.cloud.cjy.home.views.flowscroll.FlowScrollLayout

class CjhHotsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {

    /**
     * A no-argument Handler uses the Looper of the thread that builds the view, so every step runs
     * on that thread.
     */
    private val handler = Handler()

    init {
        LayoutInflater.from(context).inflate(R.layout.cjy_cjh_hot_view, this)
    }

    // Advances the flow layout one step and schedules the next step
    private val scrollRunnable = Runnable {
        findViewById<FlowScrollLayout>(com.wondertek.cj_yun.R.id.flowView).scrollStep()
        restartScroll()
    }

    private fun restartScroll() {
        // Only one step can be pending at a time, so attaching more than once does not speed up
        // the scrolling.
        handler.removeCallbacks(scrollRunnable)
        handler.postDelayed(scrollRunnable, 50)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the pending step were left in place, the runnable would keep posting itself after
        // detach and would keep this view reachable from the message queue.
        handler.removeCallbacks(scrollRunnable)
    }

}
