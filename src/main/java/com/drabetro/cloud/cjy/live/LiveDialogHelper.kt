/*
 * Builds two floating dialogs over the live screen without dimming what is behind them.
 * showDescriptionDialog shows a titled bottom sheet that renders an HTML string in a CmsWebView.
 * showMoreSeatsDialog shows a panel sliding in from the end edge that lists seats and returns the
 * dialog to the caller. Both follow the same order: inflate the view, set it as content, wire the
 * close listener, widen the close view's touch area, then size the window and show it.
 */
package com.drabetro.cloud.cjy.live

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.web.WebJsInterface
import com.cj.yun.laohekou.R
import com.drabetro.cloud.base.ShapeUtils
import com.drabetro.cloud.cjy.live.entity.Seat
import com.drabetro.cloud.cjy.live.view.LiveSeatsView
import com.drabetro.cloud.utils.ScreenUtils
import com.drabetro.cloud.webview.CmsWebView
import com.drabetro.cloud.webview.CmsWebViewClient

class LiveDialogHelper {
    companion object {
        fun showDescriptionDialog(context: Context, title: String?, data: String?) {
            // A null or empty HTML string shows no dialog at all; the method simply returns.
            if (TextUtils.isEmpty(data))
                return

            val dialog = Dialog(context, R.style.custom_dialog)

            val layoutInflater = LayoutInflater.from(context)
            val dialogView = layoutInflater.inflate(R.layout.live_shopping_vertical_des_dialog_view, null)
            val dialogViewRadius = context.resources.getDimension(com.zt.player.R.dimen.DIMEN_10DP)
            // Only the first four of the eight radius values take the 10dp radius; the last four
            // are zero.
            dialogView.background = ShapeUtils.createRectangleGradientDrawable(
                    floatArrayOf(dialogViewRadius, dialogViewRadius, dialogViewRadius, dialogViewRadius, 0f, 0f, 0f, 0f),
                    context.resources.getColor(R.color.color_cc000000))
            dialog.setContentView(dialogView)

            val titleTV = dialogView.findViewById<TextView>(R.id.titleTV)
            titleTV.text = title

            val closeView = dialogView.findViewById<View>(R.id.closeView)
            closeView.setOnClickListener(DescDialogCloseListener(dialog))
            val closePadding = context.resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_10DP)
            expandClickArea(closeView, closePadding, closePadding, closePadding, closePadding)

            val webView = dialogView.findViewById<CmsWebView>(R.id.webView)
            webView.setIsAutoHeight(false)
            // The context must be an Activity, since WebJsInterface receives it through a hard
            // cast that throws for any other Context.
            val client = WebJsInterface(context as Activity, webView)
            webView.webViewClient = CmsWebViewClient(context, client, null)
            // The HTML string is loaded as text/html in UTF-8, with about:blank as the final
            // argument.
            webView.loadHtmlData(null, data, "text/html", "UTF-8", "about:blank")


            val dialogWindow = dialog.window
            dialogWindow?.setGravity(Gravity.BOTTOM)
            dialogWindow?.setWindowAnimations(R.style.AnimBottom)
            val lp = dialogWindow?.attributes
            lp?.width = ScreenUtils.getScreenWidth(context)
            // Leaves a 154dp gap above the sheet; on a 2000px-tall screen at density 3, 154dp is
            // 462px, so the height becomes 1538px.
            lp?.height = ScreenUtils.getScreenHeight(context) - context.resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_154DP)
            dialogWindow?.attributes = lp
            // A dim amount of 0 keeps the live content behind the dialog fully visible.
            dialogWindow?.setDimAmount(0f)
            dialog.show()
        }

        /**
         * Returns the shown dialog so the caller can keep a handle to dismiss it later; the panel
         * is 227dp wide and spans the full screen height.
         */
        fun showMoreSeatsDialog(context: Context, data: List<Seat>?, onSeatClick: ((view: View, item: Seat?) -> Unit)?): Dialog {
            val dialog = Dialog(context, R.style.custom_dialog)

            val layoutInflater = LayoutInflater.from(context)
            val dialogView = layoutInflater.inflate(R.layout.live_shopping_vertical_more_seats_dialog_view, null)
            dialogView.setBackgroundColor(context.resources.getColor(R.color.color_cc000000))

            dialog.setContentView(dialogView)

            val closeView = dialogView.findViewById<View>(R.id.closeView)
            val radius = context.resources.getDimension(com.zt.player.R.dimen.DIMEN_2DP)
            closeView.background = ShapeUtils.createRectangleGradientDrawable(radius, context.resources.getColor(R.color.color_ffffff))
            // The close view's white rounded background is drawn at 70% opacity.
            closeView.alpha = 0.7f
            closeView.setOnClickListener(SeatsDialogCloseListener(dialog))
            val closePadding = context.resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_10DP)
            expandClickArea(closeView, closePadding, closePadding, closePadding, closePadding)

            val liveSeatsView = dialogView.findViewById<LiveSeatsView>(R.id.moreSeatsLayout)
            liveSeatsView.setData(data, true)
            // SeatsCallBack receives the dialog as well as the caller's callback onSeatClick, which may be
            // null.
            liveSeatsView.setCallBack(SeatsCallBack(dialog, onSeatClick))

            val dialogWindow = dialog.window
            dialogWindow?.setGravity(Gravity.END)
            dialogWindow?.setWindowAnimations(R.style.AnimRight)
            val lp = dialogWindow?.attributes
            lp?.width = context.resources.getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_227DP)
            lp?.height = ScreenUtils.getScreenHeight(context)
            dialogWindow?.attributes = lp
            dialogWindow?.setDimAmount(0f)
            dialog.show()
            return dialog
        }

        // Runs on the parent once it is laid out, so the view's touch area can be widened there
        private fun expandClickArea(view: View, left: Int, top: Int, right: Int, bottom: Int) {
            // The close view must already sit inside a View parent; both callers run this only
            // after the inflated layout is set as the dialog content.
            val parent = view.parent as View
            parent.post(ExpandClickAreaRunnable(view, left, top, right, bottom))
        }
    }
}
