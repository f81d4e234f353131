/*
 * Extends the generic reply screen to post a comment on a live stream. initData reads the live id,
 * the id and nickname of the comment being answered, and a share site id from the intent.
 * submitComment checks the text length, shows progress, and sends it through
 * CTMediaCloudRequest.addLiveComment. On success it returns RESULT_OK, posts an
 * EBLiveCommentEntity on EventBus and closes; on failure it shows the error and stays open. The
 * background is made transparent so the screen behaves as an overlay.
 */
package com.drabetro.cloud.cjy.live

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.LinearLayout
import app.feature.common.helper.ErrorUtils
import com.cj.yun.laohekou.R
import com.drabetro.cloud.activities.ReplyCommentActivity
import com.drabetro.cloud.base.AccountUtils
import com.drabetro.cloud.base.ActivityUtils
import com.drabetro.cloud.cjy.live.entity.EBLiveCommentEntity
import com.drabetro.cloud.entities.ReplySensitive
import com.drabetro.ctmediacloud.CTMediaCloudRequest
import com.drabetro.ctmediacloud.base.ErrorInfoSubscriber
import com.cmstopcloud.librarys.utils.AnimationUtil
import com.cmstopcloud.librarys.utils.StringUtils
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import de.greenrobot.event.EventBus

@NBSInstrumented
class LiveReplyCommentActivity : ReplyCommentActivity() {

    private var liveId: String? = null
    private var replyId: String? = null
    private var replyNick: String? = null
    private var shareSiteId: String? = null

    /**
     * The nickname hint is set only when a nickname was passed and the user has not typed yet, so
     * existing text is left alone.
     */
    override fun afterViewInit() {
        super.afterViewInit()
        if (!TextUtils.isEmpty(replyNick)) {
            if (TextUtils.isEmpty(et_content.text)) {
                et_content.hint = getString(R.string.reply) + replyNick
            }
        }
    }

    /**
     * A type of -1 closes with no transition; any other type is handed to AnimationUtil before
     * finish.
     */
    override fun finishActi(context: Activity?, type: Int) {
        if (type != -1) {
            AnimationUtil.setActivityAnimation(this, type)
        }
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // All four extras are optional and stay null when absent; they are forwarded unchanged to
        // addLiveComment.
        if (intent != null) {
            liveId = intent.getStringExtra("liveid")
            replyId = intent.getStringExtra("rid")
            replyNick = intent.getStringExtra("reply_nick")
            shareSiteId = intent.getStringExtra("shareSiteId")
        }
    }

    override fun initView() {
        super.initView()
        val replyCommentBgView = findViewById<LinearLayout>(com.wondertek.cj_yun.R.id.reply_comment_bg)
        replyCommentBgView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun submitComment() {
        val content = et_content.text.toString()
        if (StringUtils.isEmpty(content)) {
            showToast(R.string.comment_null_error)
            return
        } else if (content.length > 200) {
            showToast(R.string.comment_length_error)
            return
        }

        // The progress dialog is shown only if not already visible, so a repeated submit does not
        // stack it.
        if (!dlg_progress.isShowing) {
            dlg_progress.show()
        }

        CTMediaCloudRequest.getInstance().addLiveComment(liveId, AccountUtils.getMemberId(this), replyId, shareSiteId, content,
                ReplySensitive::class.java, object : ErrorInfoSubscriber<ReplySensitive>(this) {
            override fun onSuccess(replySensitive: ReplySensitive?) {
                dlg_progress.dismiss()
                // A hasSensitive value of 1 still counts as posted; the user only gets an extra
                // toast about sensitive words.
                if (replySensitive != null && replySensitive.hasSensitive == 1) {
                    showToast(R.string.commit_reply_success_but_sensitive_words)
                }
                val intent = Intent()
                // The caller reads "isState" true from the result to learn that the comment was
                // posted.
                intent.putExtra("isState", true)
                setResult(Activity.RESULT_OK, intent)
                ActivityUtils.getIntegarl(activity, "SYS_COMMENT")
                // Listeners on the default EventBus receive EBLiveCommentEntity(true) after each
                // successful post.
                EventBus.getDefault().post(EBLiveCommentEntity(true))
                finish()
            }

            // The screen stays open after a failure, keeping the typed text so the user can submit
            // again.
            override fun onFailure(throwable: Throwable?) {
                dlg_progress.dismiss()
                ErrorUtils.showError(activity, throwable)
            }
        })

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(LiveReplyCommentActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LiveReplyCommentActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LiveReplyCommentActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LiveReplyCommentActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LiveReplyCommentActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LiveReplyCommentActivity::class.java.name)
        super.onStop()
    }
}
