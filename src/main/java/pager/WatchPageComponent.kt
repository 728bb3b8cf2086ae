package pager

import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.velbeno.gifshow.valmedex.detail.watchpage.WatchPagerAdapter
import component.BaseCardHolder
import component.Callbacks
import valmedex.ai.video.chat.R

/**
 * Swipes through the pages of [adapter] in a horizontal pager. The page shown and the model's
 * selected position follow each other; a back press goes to the page shown first.
 */
class WatchPageComponent(model: Model, private val adapter: WatchPagerAdapter) :
    BaseCardHolder<WatchPageComponent.Model>(model) {

    private lateinit var pager: ViewPager2

    override fun getLayoutId(): Int = R.layout.valmedex_watch_pager

    override fun initViews() {
        pager = findView(R.id.valmedex_watch_pager)
    }

    override fun bindData(model: Model) {
        pager.adapter = adapter
        observe(model.selectedPosition()) { index ->
            if (index != null && index in 0 until adapter.itemCount && index != pager.currentItem) {
                pager.setCurrentItem(index, false)
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (model.selectedPosition().value != position) {
                    model.selectedPosition().value = position
                }
            }
        })
    }

    override fun onBackEvent(): Boolean = adapter.handleBackPressed(pager.currentItem)

    /** The selected page, shared with whoever acts on the page shown. */
    class Model(private val position: MutableLiveData<Int>) : Callbacks() {
        fun selectedPosition(): MutableLiveData<Int> = position
    }
}
