/*
 * Shows the home list's tab strip with four tabs and passes the tab the user picks to the
 * HeadViewModel's selectionListener as a SelectedType. The model also holds a LiveData of the
 * selected type, which bindData observes through a SelectedTypeObserver built from the bound data
 * and this holder. initViews has to add the tabs in the same order as the SelectedType values.
 */
package com.velbeno.gifshow.valmedex.home.list.item

import androidx.lifecycle.MutableLiveData
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import com.google.android.material.tabs.TabLayout
import homelist.SelectedTypeObserver
import valmedex.ai.video.chat.R

class ValmeDexListHeadComponent(val model: HeadViewModel) : BaseCardHolder<ValmeDexListHeadComponent.HeadViewModel>(model) {

    /**
     * Position of the last selected tab, written in onTabSelected and starting at the first tab.
     */
    private var selectedTabPosition = 0
    private lateinit var mTabLayout: TabLayout

    /**
     * value is the index of the matching tab added in initViews, so reordering either one breaks
     * the mapping in onTabSelected.
     */
    enum class SelectedType(val value: Int) {
        RECOMMEND(0),
        VIDEO(1),
        IMAGE(2),
        SKIT(3);

        /**
         * The first three names match the tab_type strings in ValmeDexHomeListWorkItemComponent.
         */
        fun trackName(): String {
            return when (this) {
                RECOMMEND -> "FEATURED"
                VIDEO -> "MATERIAL_VIDEO"
                IMAGE -> "MATERIAL_IMAGE"
                SKIT -> "SKIT"
            }
        }

        companion object
    }

    class HeadViewModel : BaseCardData() {

        /**
         * Starts at RECOMMEND, matching the first tab added.
         */
        private var selectedTypeLiveData: MutableLiveData<SelectedType> = MutableLiveData(SelectedType.RECOMMEND)
        fun getSelectedTypeLiveData(): MutableLiveData<SelectedType> {
            return this.selectedTypeLiveData
        }
        /**
         * A plain field, separate from the LiveData above; neither is updated by the other here.
         */
        var selectedType: SelectedType = SelectedType.RECOMMEND
        var selectionListener: Callbacks.ActionListener<SelectedType>? = null
    }


    override fun initViews() {
        mTabLayout = findView(R.id.valmedex_home_tab_layout)
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.kl_tab_for_you)))
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.kl_tab_video)))
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.kl_tab_image)))
        mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.skit)))
        mTabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            // The tab position is matched against each SelectedType.value, so tapping the third
            // tab, at position 2, sends IMAGE. A null tab or any other position notifies nobody.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val listener = getCurrentModel().selectionListener
                when (tab?.position) {
                    SelectedType.RECOMMEND.value -> { listener?.onAction(SelectedType.RECOMMEND) }
                    SelectedType.VIDEO.value-> { listener?.onAction(SelectedType.VIDEO) }
                    SelectedType.IMAGE.value-> { listener?.onAction(SelectedType.IMAGE) }
                    SelectedType.SKIT.value-> { listener?.onAction(SelectedType.SKIT) }
                }
                // Recorded whether or not a listener is set.
                tab?.position?.also {
                    selectedTabPosition = it
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    override fun bindData(data: HeadViewModel) {
        // Observes the constructor model's LiveData rather than the data argument's, while the
        // observer itself receives data.
        observe(
            this.model.getSelectedTypeLiveData(),
            SelectedTypeObserver(data, this)
        )
    }

    override fun getLayoutId(): Int = R.layout.valmedex_home_list_head

}
