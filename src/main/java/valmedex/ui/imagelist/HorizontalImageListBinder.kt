/*
 * Builds the horizontal strip of input thumbnails for a generation task and opens a viewer when
 * one is tapped. TaskBizModel carries the task and a hasImages flag. createModelData sets the
 * strip's look, createComponent wraps that model in the list view, and bindBizModel fills it.
 * Binding collects image URLs from the task's inputs, lets a motion brush result or a lip-sync
 * cover replace them, orders and labels them, then publishes whether any remain and attaches the
 * click listener.
 */
package valmedex.ui.imagelist

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.valmedex.model.ValmedexWork
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexHorizontalImageList
import valmedex.ai.video.chat.R
import component.BaseCardHolder
import component.BaseComponentBizModel
import component.Callbacks
import component.ComponentPresenter
import appenv.AppContextHolder
import util.DisplayUtil
import org.json.JSONObject

class HorizontalImageListBinder(bizModel: TaskBizModel) : ComponentPresenter(bizModel) {

    /**
     * hasImages starts true and is only written at the end of bindBizModel, so it reads true until
     * a bind has run.
     */
    class TaskBizModel(var work: ValmedexWork?) : BaseComponentBizModel(null) {

        @JvmField
        val hasImages: MutableLiveData<Boolean> = MutableLiveData(true)

        override fun createModelData(): Callbacks {
            return ValmeDexHorizontalImageList.ImageListModel().apply {
                style.setScrollBarVisible(false)
                style.setGap(0)
                // Items are fixed 58dp squares with no gap and no visible scrollbar.
                style.itemWidth = DisplayUtil.dpToPx(58F)
                style.itemHeight = DisplayUtil.dpToPx(58F)
                style.fillWidth = true
            }
        }
    }


    override fun createComponent(bizModel: BaseComponentBizModel): BaseCardHolder<*>? {
        val model = bizModel as TaskBizModel
        return ValmeDexHorizontalImageList(model.componentModel() as ValmeDexHorizontalImageList.ImageListModel)
    }

    override fun bindBizModel(bizModel: BaseComponentBizModel, lifecycleOwner: LifecycleOwner) {
        val model = bizModel as TaskBizModel

        val uiModel = model.componentModel() as ValmeDexHorizontalImageList.ImageListModel
        // Clearing first makes a rebind replace the old thumbnails instead of appending to them.
        uiModel.imageList.clear()

        // Names missing from this table are never shown, and their numbers are the ranks passed to
        // the sort below, e.g. input is 0 and tail_image is 1.
        val imageKeyOrder = hashMapOf(
            "input" to 0,
            "tail_image" to 1,
            "ref_img_0" to 2,
            "ref_img_1" to 3,
            "ref_img_2" to 4,
            "ref_img_3" to 5,
            "ref_img_4" to 6,
            "ref_img_5" to 7,
            "humanImage" to 8,
            "upperInput" to 9,
            "lowerInput" to 10,
        );

        val imageKeys = ArrayList<Pair<String, String>>()
        // 显示图片输入(排除视频输入)
        model.work?.taskInfo?.inputs?.let {
            it.forEach { usage ->
                if (imageKeyOrder.containsKey(usage.name) && !usage.url.contains(".mp4")) {
                    imageKeys.add(Pair(usage.name, usage.url))
                }
            }
        }

        // 显示motion_brush(JSON中的resultUrl)
        model.work?.taskInfo?.arguments?.let {
            it.forEach { arg ->
                if (TextUtils.equals("motion_brush_json", arg.name)) {
                    // A motion brush argument discards everything collected so far; if several
                    // appear, only the last one's URL remains.
                    imageKeys.clear()
                    val motionBrushJson = arg.value
                    // JSONObject throws on malformed text and the exception leaves bindBizModel; a
                    // missing resultUrl gives an empty string from optString.
                    val jsonObject = JSONObject(motionBrushJson)
                    val resultUrl = jsonObject.optString("resultUrl")
                    imageKeys.add(Pair("motion_brush_json", resultUrl))
                }
            }
        }

        // 口型生视频的输入图特殊展示-封面图
        if (TextUtils.equals(model.work?.taskInfo?.type, "m2v_video_lip_sync")) {
            // Lip-sync tasks show only the cover, overriding both the inputs and any motion brush
            // image; a null work gives an empty URL.
            imageKeys.clear()
            val coverUrl = model.work?.coverUrl() ?: ""
            imageKeys.add(Pair("ref_img_0", coverUrl))
        }

        if (imageKeys.size > 1) {
            imageKeys.sortWith(MapKeyOrderComparator(imageKeyOrder))
        }

        imageKeys.forEach {
            val imageItem = ValmeDexHorizontalImageList.ImageModel(0L, it.second, ValmeDexHorizontalImageList.ImageModel.Status.SUCCESS);
            if (TextUtils.equals(model.work?.taskInfo?.type, "mmu_img2img_aitryon")) {
                // 试衣任务对输入图片进行标注
                imageItem.label = model.work?.taskInfo?.inputs?.run {
                    this.forEach { usage ->
                        if (TextUtils.equals(it.second, usage.url)) {
                            when (usage.name) {
                                "upperInput" -> return@run AppContextHolder.getAppContext().getString(R.string.kl_top_clothes)
                                "lowerInput" -> return@run AppContextHolder.getAppContext().getString(R.string.kl_bottom_clothes)
                                "humanImage" -> return@run AppContextHolder.getAppContext().getString(R.string.kl_model)
                                else -> ""
                            }
                        }
                    }
                    ""
                } ?: ""
            } else {
                // 其他任务对输入图片的标注
                imageItem.label = model.work?.taskInfo?.arguments?.run {
                    // Arguments are read in order and the first match wins: a referenceType with
                    // the character or portrait value, or any motion_brush_json argument. No
                    // match, or null arguments, gives an empty label.
                    this.forEach { arg ->
                        if (TextUtils.equals(arg.name, "referenceType")) {
                            if (TextUtils.equals(arg.value, "mmu_img2img_aiweb_v15_character")) {
                                return@run AppContextHolder.getAppContext().getString(R.string.kl_face)
                            } else if (TextUtils.equals(arg.value, "mmu_img2img_aiweb_v15_portrait")) {
                                return@run AppContextHolder.getAppContext().getString(R.string.kl_subject)
                            }
                        }
                        if (TextUtils.equals(arg.name, "motion_brush_json")) {
                            return@run AppContextHolder.getAppContext().getString(R.string.gift_pack_sports_brush)
                        }
                    }
                    ""
                } ?: ""
            }
            imageItem.isLipSync = TextUtils.equals(model.work?.taskInfo?.type, "m2v_video_lip_sync")
            uiModel.imageList.add(imageItem)
        }

        // Set only after the list is complete, so it is false exactly when no image survived the
        // filtering.
        model.hasImages.value = uiModel.imageList.isNotEmpty()

        uiModel.addEventListener(
            ValmeDexHorizontalImageList.ImageClickEvent::class.java,
            ImageItemClickListener<ValmeDexHorizontalImageList.ImageClickEvent>(uiModel, this)
        )

    }
}
