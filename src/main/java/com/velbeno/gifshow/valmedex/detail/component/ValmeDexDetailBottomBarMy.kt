/*
 * Lays out the bottom button bar of a work detail card. bindData hides every button, then uses the
 * work's task type, run status and model version to choose which buttons show, which are dimmed to
 * half alpha and which enabled flag each click listener gets. initViews must assign the views
 * first, because bindData reads the lateinit fields. On resume the account tickets are fetched on
 * the io thread, with a task that calls refresh. A positive change value on the model also binds
 * it again through the observer registered on the first bind.
 */
package com.velbeno.gifshow.valmedex.detail.component

import app.download.ValmedexUserManager
import app.download.TicketInfoErrorConsumer
import app.download.TicketUpdateConsumer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.upload.valmedex.ValmedexApiFactory
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import io.reactivex.schedulers.Schedulers
import valmedex.ai.video.chat.R
import kotlin.jvm.internal.Ref
import androidx.lifecycle.Observer
import app.valmedex.detail.CreateAgainClickListener
import app.valmedex.detail.EditAgainClickListener
import app.valmedex.detail.GenerateVideoClickListener
import app.valmedex.detail.GenerateWithImageClickListener
import app.valmedex.detail.OvertimeClickListener
import rx.error.ResultUnwrapper
import util.DisplayUtil
import startup.ModelVersionChecker
import app.valmedex.model.WorkTaskSet

class ValmeDexDetailBottomBarMy(model: ValmeDexDetailBottomBarMy.BottomBarModel) : BaseCardHolder<ValmeDexDetailBottomBarMy.BottomBarModel>(model) {

    lateinit var mBtnEditAgain: View

    lateinit var mBtnCreateAgain: View

    lateinit var mBtnOverTime: LinearLayout

    lateinit var mBtnGenerateImageWithImage: View

    lateinit var mBtnGenerateVideoWithImage: View

    lateinit var overtimeTextView: TextView

    lateinit var overtimeIconView: ImageView

    lateinit var generateTextView: TextView

    lateinit var generateVideoIconView: ImageView

    /**
     * Trial count label, shown only for video works when trials remain, VIP is not active and
     * create-again is allowed; otherwise the VIP tag shows in its place.
     */
    lateinit var mOvertimeVipExperienceCount: TextView

    lateinit var mOverTimeVipTag: ImageView

    /**
     * Set on the first bind, so the model's changes are observed once per holder however often
     * bindData runs.
     */
    private var changesObserved = false

    /**
     * Kinds of action that the model's editEvent listener can receive, each with a fixed int
     * value.
     */
    enum class EditEvent(val value: Int) {
        EDIT_AGAIN(0),
        GENERATE_AGAIN(1),
        OVERTIME(2),
        GENERATE_VIDEO(3),
        GENERATE_WITH_IMAGE(4)
    }

    class BottomBarModel : BaseCardData() {
        /**
         * Null by default; nothing in this holder calls it.
         */
        var editEvent: Callbacks.ActionListener<EditEvent>? = null
        /**
         * Drives every button; when null, no type check matches and every button stays hidden.
         */
        var work: WorkTaskSet? = null

        /** False for works made from a template (initial prompt/type): they cannot be edited again. */
        var editable = true

        /** Asks the bar showing this model to lay out its buttons again. */
        fun refresh() {
            notifyChanged()
        }
    }

    /**
     * Recomputes the whole bar from the model on each call, layering visibility, alpha and
     * listeners in a fixed order.
     */
    override fun bindData(data: BottomBarModel) {
        // Registered once: the flag stops each rebind from adding another observer, and change
        // values of zero or below do not rebind.
        if (!changesObserved) {
            changesObserved = true
            // A refresh of the model binds it again.
            observe(data.changes(), Observer { if (it > 0) bindData(data) })
        }
        // Everything starts hidden, so state from an earlier bind never carries over.
        mBtnEditAgain.visibility = View.GONE
        mBtnOverTime.visibility = View.GONE
        mBtnCreateAgain.visibility = View.GONE
        mBtnGenerateVideoWithImage.visibility = View.GONE
        mBtnGenerateImageWithImage.visibility = View.GONE
        mOvertimeVipExperienceCount.visibility = View.GONE
        mOverTimeVipTag.visibility = View.GONE
        // Held as Ref boxes because the same objects are passed to OvertimeClickListener below.
        val isRunning = Ref.BooleanRef()
        val isFailure = Ref.BooleanRef()

        // Task status is the fallback, and the current work's own status overrides both when
        // curWork returns one. Example: a running task whose current work has finished gives
        // isRunning false.
        isRunning.element = data.work?.task?.isRunning() ?: false
        isFailure.element = data.work?.task?.isFailed() ?: false
        val taskResource = data.work?.curWork()
        taskResource?.let {
            isRunning.element = it.isRunningStatus()
            isFailure.element = it.isFailureStatus()
        }
        // Lip sync only changes the alpha. The later type check can lower it further but never
        // restores it, and the click flag for edit-again ignores lip sync.
        val isLipSync = data.work?.task?.taskInfo?.isLipSync() ?: false
        val isLoraWork = data.work?.task?.taskInfo?.isLoraWork()

        if (isLipSync) {
            mBtnEditAgain.setAlpha(0.5f)
        }else{
            mBtnEditAgain.setAlpha(1.0f)
        }

        // While the work runs or has failed, the generate buttons are disabled, not just dimmed.
        // The type checks below can dim an enabled button but do not disable it.
        setButtonEnabled(mBtnGenerateVideoWithImage, !isFailure.element && !isRunning.element)
        setButtonEnabled(mBtnGenerateImageWithImage, !isFailure.element && !isRunning.element)
        val work = data.work
        // Ten task types in the parentheses, plus VIDEO_ADD_AUDIO, allow edit-again; any other
        // type or a null work gives false.
        val isEnableEditAgain = (work?.task?.taskInfo?.type == ValmeDexTaskType.EXTENT_VIDEO.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_VIDEO_HQ.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_VIDEO.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_VIDEO_HQ.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_VIDEO.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_IMG.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_IMG.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_UPSCALE.value || work?.task?.taskInfo?.type == ValmeDexTaskType.AI_EFFECT.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_AUDIO.value)|| work?.task?.taskInfo?.type == ValmeDexTaskType.VIDEO_ADD_AUDIO.value

        // Same list as edit-again, but && binds tighter than ||, so IMG_2_IMG counts only when the
        // task is not an AI effect. Example: IMG_2_IMG with isAIEffect true gives false here but
        // true above.
        val isEnableEditAgainIfAudio = (work?.task?.taskInfo?.type == ValmeDexTaskType.EXTENT_VIDEO.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_VIDEO_HQ.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_VIDEO.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_VIDEO_HQ.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_VIDEO.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_IMG.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_IMG.value && work?.task?.taskInfo?.isAIEffect() != true || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_UPSCALE.value || work?.task?.taskInfo?.type == ValmeDexTaskType.AI_EFFECT.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_AUDIO.value)|| work?.task?.taskInfo?.type == ValmeDexTaskType.VIDEO_ADD_AUDIO.value

        // The !! is reached only after the type matched one of the five video types, which needs
        // taskInfo to be non-null.
        val isEnableCreateAgain = (work?.task?.taskInfo?.type == ValmeDexTaskType.EXTENT_VIDEO.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_VIDEO_HQ.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_VIDEO.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_VIDEO_HQ.value || work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_VIDEO.value) && ModelVersionChecker.isSupported(work?.task?.taskInfo!!.modelVersion())

        // Read on every bind, so a rebind after the tickets update shows the new count.
        val vipExperienceCount = ValmedexUserManager.getVipExperienceExtendCount()

        // Both generate flags accept the same three image types.
        val isEnableGenerateWithImage = (work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_IMG.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_IMG.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_UPSCALE.value);
        val isEnableGenerateVideoWithImage = (work?.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_IMG.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_2_IMG.value || work?.task?.taskInfo?.type == ValmeDexTaskType.IMG_UPSCALE.value);

        // Overtime needs a finished, non-lip-sync video under 180 s on a supported model
        val isOvertimeDisabled = if (ModelVersionChecker.isEnabled()) {
            val curWork = work?.curWork()
            // Example: a finished 120000 ms video on a supported model passes, while one of 180000
            // ms fails. A missing duration counts as 0 and passes the length test.
            val canOvertime = curWork != null &&
                curWork.taskInfo?.type != ValmeDexTaskType.VIDEO_LIP_SYNC.value &&
                (curWork.resource?.duration ?: 0L) < 180000L &&
                !curWork.isRunningStatus() &&
                !curWork.isFailureStatus() &&
                curWork.isVideo() &&
                !curWork.isAiEffect() &&
                ModelVersionChecker.isSupported(curWork.taskInfo?.modelVersion())
            !canOvertime
        } else {
            // With the checker off, overtime is disabled exactly when create-again is not allowed.
            !isEnableCreateAgain
        }

        // 灰化
        mBtnCreateAgain.setAlpha(1.0f)
        // Only these two are reset to full alpha. Edit-again got its alpha from the lip-sync check
        // and the generate buttons from setButtonEnabled, and each check below can only lower an
        // alpha to 0.5.
        mBtnOverTime.setAlpha(1.0f)
        if (!isEnableEditAgain) {
            mBtnEditAgain.setAlpha(0.5f)
        }
        // Create-again's dimming and its click flag come from the audio-aware flag;
        // isEnableCreateAgain only feeds the overtime logic and the trial label.
        if (!isEnableEditAgainIfAudio) {
            mBtnCreateAgain.setAlpha(0.5f)
        }
        if (isOvertimeDisabled) {
            mBtnOverTime.setAlpha(0.5f)
        }
        if (!isEnableGenerateWithImage){
            mBtnGenerateImageWithImage.setAlpha(0.5f)
        }
        if (!isEnableGenerateVideoWithImage){
            mBtnGenerateVideoWithImage.setAlpha(0.5f)
        }

        // Image type is checked first, then video, then audio, and overtime only ever shows for
        // video works.
        if (work?.isImageType() == true) {
            mBtnEditAgain.visibility = View.VISIBLE
            mBtnCreateAgain.visibility = View.VISIBLE
            mBtnGenerateVideoWithImage.visibility = View.VISIBLE
            mBtnGenerateImageWithImage.visibility = View.VISIBLE

        }else if (work?.isVideoType() == true) {
            mBtnEditAgain.visibility = View.VISIBLE
            mBtnOverTime.visibility = View.VISIBLE
            mBtnCreateAgain.visibility = View.VISIBLE

            // Example: with 2 trials left, no active VIP and a create-again type, the plural trial
            // label shows 2; otherwise the VIP tag shows instead.
            if (vipExperienceCount > 0 && !ValmedexUserManager.isVipActive() && isEnableCreateAgain){
                mOvertimeVipExperienceCount.visibility = View.VISIBLE
                mOverTimeVipTag.visibility = View.GONE
                mOvertimeVipExperienceCount.text=DisplayUtil.getAppResources().getQuantityString(R.plurals.trial_use_tmp,
                    vipExperienceCount, vipExperienceCount)
            }else{
                mOverTimeVipTag.visibility = View.VISIBLE
            }

            // Video works from audio tasks hide overtime and both of its labels, overriding the
            // choice just made.
            if ((work.task?.taskInfo?.type == ValmeDexTaskType.TXT_2_AUDIO.value || work.task?.taskInfo?.type == ValmeDexTaskType.VIDEO_ADD_AUDIO.value)){
                mBtnOverTime.visibility = View.GONE
                mOverTimeVipTag.visibility = View.GONE
                mOvertimeVipExperienceCount.visibility = View.GONE
            }
        }else if (work?.isAudioType() == true) {
            mBtnEditAgain.visibility = View.VISIBLE
            mBtnCreateAgain.visibility = View.VISIBLE

        }
        // The flag also needs data.editable, so for a template work this listener gets false even
        // when the type allows editing.
        mBtnEditAgain.setOnClickListener(EditAgainClickListener(isEnableEditAgain && data.editable, this, data))
        mBtnCreateAgain.setOnClickListener(CreateAgainClickListener(isEnableEditAgainIfAudio, this, data))
        mBtnGenerateVideoWithImage.setOnClickListener(
            GenerateVideoClickListener(
                isEnableGenerateVideoWithImage,
                this,
                data
            )
        )
        mBtnGenerateImageWithImage.setOnClickListener(
            GenerateWithImageClickListener(
                isEnableGenerateWithImage,
                this,
                data
            )
        )
        // Unlike the other listeners, this one gets the disabled flag rather than an enabled one,
        // along with the create-again flag and both Ref status boxes.
        mBtnOverTime.setOnClickListener(
            OvertimeClickListener(
                isOvertimeDisabled, isEnableCreateAgain, data, this, true, isRunning, isFailure
            )
        )

    }

    /**
     * Every lateinit view field is assigned here, and reading one before this runs throws.
     */
    override fun initViews() {

        mBtnEditAgain = findView(R.id.valmedex_btn_edit_again)
        mBtnCreateAgain = findView(R.id.valmedex_btn_generate_again)
        mBtnGenerateImageWithImage = findView(R.id.valmedex_btn_add_reference_image)
        mBtnGenerateVideoWithImage = findView(R.id.valmedex_btn_generate_video)
        mBtnOverTime = findView(R.id.valmedex_btn_overtime)
        overtimeTextView = findView(R.id.valmedex_detail_overtime_text)
        overtimeIconView = findView(R.id.valmedex_detail_overtime_icon)
        generateVideoIconView = findView(R.id.valmedex_btn_generate_video_icon)
        generateTextView = findView(R.id.valmedex_btn_generate_text)
        mOvertimeVipExperienceCount = findView(R.id.valmedex_detail_overtime_vip_experience_count)
        mOverTimeVipTag = findView(R.id.valmedex_detail_overtime_vip_tag)
    }

    /**
     * Unlike setAlpha alone, the disabled state also turns off the view's enabled flag.
     */
    fun setButtonEnabled(button: View, enabled: Boolean) {
        if (enabled) {
            button.alpha = 1f
            button.isEnabled = true
        } else {
            button.alpha = 0.5f
            button.isEnabled = false
        }
    }
    override fun onResume() {
        super.onResume()
        val refreshTask = Runnable {
            refresh();
        }
        // Fetches the ticket balance each time the holder resumes, unwraps the result and hands it
        // to TicketUpdateConsumer with the refresh task; errors go to TicketInfoErrorConsumer.
        ValmedexApiFactory.getService().getAccountTicket()
            .subscribeOn(Schedulers.io())
            .map(ResultUnwrapper())
            .subscribe(
                TicketUpdateConsumer<Any>(refreshTask),
                TicketInfoErrorConsumer.INSTANCE
            )
    }
    /** The tickets arrive on the io thread: the bar is laid out again, with the new trial count, on the main thread. */
    override fun onRefresh() {
        // Binds whatever model is current when the posted task runs.
        itemView.post { bindData(getCurrentModel()) }
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_layout_detail_bottombar_my
    }


}
