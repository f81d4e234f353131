/*
 * Click listener that dismisses the dialog it was built with, wrapping the dismiss in click
 * instrumentation enter and exit calls for the description dialog's close view.
 */
package com.drabetro.cloud.cjy.live

import android.app.Dialog
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
internal class DescDialogCloseListener(private val dialog: Dialog): View.OnClickListener {

    override fun onClick(v: View) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        dialog.dismiss()
        NBSActionInstrumentation.onClickEventExit()
    }
}
