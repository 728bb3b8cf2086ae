/*
 * Builds a download options sheet with two lists, one for watermarked choices and one for
 * watermark-free ones, plus a switch for the no-watermark preference. ComponentConfig carries the
 * option lists and a LiveData that asks the page to show the sheet. initViews must run before
 * bindData, which clears both lists, fills them with text rows and dividers, and wires a listener
 * to each row. Creating a ComponentConfig also requests the extra details keyed
 * user_watermark_switch from the server.
 */
package app.valmedex.detail

import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.download.ValmedexUserManager
import app.prefs.SwitchStore
import app.upload.valmedex.ValmedexApiFactory
import com.kwai.library.widget.button.SlipSwitchButton
import scheduler.AppSchedulers
import util.DisplayUtil
import valmedex.ai.video.chat.R
import kotlinx.coroutines.launch
import rx.error.ResultUnwrapper
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import component.Callbacks.PairCallback
import component.ViewComponent

class DownloadInfoComponent(private val model: ComponentConfig) : ViewComponent<DownloadInfoComponent.ComponentConfig, DownloadInfoComponent.ComponentConfig>(model) {
    private lateinit var closeView: View
    private lateinit var watermarkListView: ViewGroup
    private lateinit var noWatermarkListView: ViewGroup
    private lateinit var watermarkListContainer: View
    lateinit var noWatermarkSwitch: SlipSwitchButton

    override fun bindData(viewModel: ComponentConfig) {
        closeView.setOnClickListener(CancelClickListener(viewModel))
        // The watermark list is shown or hidden through its container, while the no-watermark list
        // view itself is toggled.
        watermarkListContainer.setVisibility(if (viewModel.watermarkItems.isNotEmpty()) View.VISIBLE else View.GONE)
        noWatermarkListView.setVisibility(if (viewModel.noWatermarkItems.isNotEmpty()) View.VISIBLE else View.GONE)
        // Clearing first keeps rows from piling up when bindData runs again on the same views.
        watermarkListView.removeAllViews()
        noWatermarkListView.removeAllViews()
        for (item in viewModel.watermarkItems) {
            // A divider goes before every watermark row, the first included, so two options give
            // four children: divider, row, divider, row.
            addDivider(watermarkListView)
            addTextItem(
                watermarkListView, item.showName
            ).setOnClickListener(WatermarkSwitchListener(viewModel, item, this))
        }

        for (item in viewModel.noWatermarkItems) {
            // Here dividers only go between rows, so two options give three children.
            if (noWatermarkListView.childCount > 0) {
                addDivider(noWatermarkListView)
            }
            addTextItem(
                noWatermarkListView, item.showName
            ).setOnClickListener(WatermarkCancelListener(viewModel, item, this))
        }

        noWatermarkSwitch.setOnSwitchChangeListener(WatermarkSwitchChangeListener(this))
        // The switch is set from the stored value, false by default, only for an active VIP;
        // otherwise it keeps whatever state it already has.
        if (ValmedexUserManager.isVipActive()) {
            noWatermarkSwitch.setSwitch(SwitchStore.getSwitch(switchKey, false))
        }
    }

    override fun initViews() {
        closeView = findView(R.id.valmedex_bottom_select_close)
        watermarkListView = findView(R.id.valmedex_watermark_list)
        noWatermarkListView = findView(R.id.valmedex_no_water_mark_list)
        watermarkListContainer = findView(R.id.valmedex_download_watermark_container)
        noWatermarkSwitch = findView(R.id.valmedex_switch_no_watermark)
    }

    private fun addDivider(viewGroup: ViewGroup) {
        val divider = View(context)
        divider.setBackgroundColor(DisplayUtil.getColor(R.color.valmedex_color_divider_light))
        viewGroup.addView(divider)
        // The layout params are read after addView because adding a view without params gives it
        // the parent's default ones; the divider is then made one pixel tall.
        val params = divider.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = 1
        divider.setLayoutParams(params)
    }

    private fun addTextItem(viewGroup: ViewGroup, text: String): TextView {
        val item = TextView(context)
        viewGroup.addView(item)
        val params = item.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = DisplayUtil.dpToPx(44f)
        item.setLayoutParams(params)
        item.setText(text)
        item.setGravity(Gravity.CENTER_VERTICAL)
        item.setTextColor(DisplayUtil.getColor(R.color.valmedex_color_font_2))
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)

        // TextView.setLineHeight exists only from API 28, so older devices keep the default line
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            item.setLineHeight(DisplayUtil.dpToPx(20f))
        }
        return item
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_audio_download_info
    }

    class ComponentConfig : BaseCardData() {
        val watermarkItems: MutableList<DownloadModel> = ArrayList()
        val noWatermarkItems: MutableList<DownloadModel> = ArrayList<DownloadModel>()

        var switchCache: PairCallback<String, Boolean>? = null

        /** True asks the page to show the download sheet for this config. */
        val sheetEvent = MutableLiveData(false)

        fun setVisible(visible: Boolean) {
            sheetEvent.value = visible
        }

        init {
            owner?.scope()?.launch { }
            // The request runs and is observed on the IO scheduler, so both consumers are called
            // off the main thread.
            ValmedexApiFactory.getService().getExtraDetails("user_watermark_switch")
                .subscribeOn(AppSchedulers.io()).map(ResultUnwrapper())
                .observeOn(AppSchedulers.io())
                .subscribe(PublishResponseConsumer.instance, ErrorConsumer.instance)
        }
    }

    val switchKey = "WATER_MARK_SWITCH"

    data class DownloadModel(val showName: String, val resourceType: String)
}
