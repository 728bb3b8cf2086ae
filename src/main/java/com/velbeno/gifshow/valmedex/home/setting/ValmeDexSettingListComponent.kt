/*
 * Builds the settings drawer list as three rounded panels of rows. initViews calls onBindChildren,
 * which registers the two child components under keys 100 and 101. bindData then walks a fixed
 * list of groups, and each group becomes one vertical panel. Within a panel, text rows are
 * inflated from a layout and inspiration rows reuse the registered child component's view. A 1dp
 * divider goes between rows, and a 16dp spacer follows every panel.
 */
package com.velbeno.gifshow.valmedex.home.setting

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import inflater.ViewInflater
import settingdrawer.AboutUsListener
import settingdrawer.CommonSettingComponent
import settingdrawer.CreateInspirationListener
import settingdrawer.CreatorCommunityListener
import settingdrawer.InspirationClickListener
import settingdrawer.InspirationSettingComponent
import settingdrawer.ValmedexGuideListener
import settingdrawer.PayAndSubscribeListener
import settingdrawer.PrivacyPolicyListener
import settingdrawer.PrivacyProtocolListener
import settingdrawer.ThirdPartyListener
import settingdrawer.UserPolicyListener
import valmedex.ai.video.chat.R
import util.ActivityStateUtil
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks

/**
 * 设置列表
 */

class ValmeDexSettingListComponent(model: SettingListModel) : BaseCardHolder<ValmeDexSettingListComponent.SettingListModel>(model) {
    companion object {}

    /**
     * Picks how bindData renders a row: COMMON becomes an inflated text row, INSPIRATION embeds a
     * child component's root view.
     */
    enum class ItemType(val value: Int) {
        COMMON(0),
        INSPIRATION(1)
    }

    /**
     * Holds the two child models that onBindChildren passes to the child components it creates.
     */
    class SettingListModel : BaseCardData() {
        val commonModel = CommonSettingComponent.CommonSettingModel()
        val inspirationModel = InspirationSettingComponent.InspirationSettingModel()
    }

    /**
     * Base row type; each subclass fixes the type, and bindData sets the action as the row view's
     * click listener.
     */
    open class SettingItem(
        val type: ItemType,
        open val action: View.OnClickListener
    )

    /**
     * A plain row whose titleRes is a string resource, set as the text of the inflated row's name
     * view.
     */
    class StringItem(
        val titleRes: Int,
        override val action: View.OnClickListener
    ) : SettingItem(ItemType.COMMON, action)

    /**
     * Here titleRes is handed to createComponent as a lookup key rather than resolved as text.
     */
    class InspirationItem(
        val titleRes: Int,
        override val action: View.OnClickListener
    ) : SettingItem(ItemType.INSPIRATION, action)

    override fun getLayoutId(): Int {
        return R.layout.valmedex_layout_setting_list
    }

    /**
     * Registering the children here is what lets the keyed lookups in bindData find their
     * components.
     */
    override fun initViews() {
        onBindChildren(getCurrentModel())
    }

    override fun bindData(data: SettingListModel) {
        // 100 and 101 are the keys of the child components added in onBindChildren
        val groups: Iterable<List<SettingItem>> = listOf(
            listOf(
                InspirationItem(100, InspirationClickListener(this)),
                StringItem(R.string.pay_and_subscribe, PayAndSubscribeListener(this))
            ),
            listOf(
                InspirationItem(
                    101,
                    CreateInspirationListener(this)
                ),
                StringItem(R.string.valmedex_guide, ValmedexGuideListener(this)),
                StringItem(
                    R.string.creator_community,
                    CreatorCommunityListener(this)
                )
            ),
            listOf(
                StringItem(
                    R.string.key_privacy_protocol_list,
                    PrivacyProtocolListener(this)
                ),
                StringItem(
                    R.string.privacy_policy_tab,
                    PrivacyPolicyListener(this)
                ),
                StringItem(
                    R.string.user_policy_tab,
                    UserPolicyListener(this)
                ),
                StringItem(
                    R.string.info_shared_with_thirdparty,
                    ThirdPartyListener(this)
                ),
                StringItem(
                    R.string.about_us,
                    AboutUsListener(this)
                )
            )
        )
        // Assumes the inflated layout root is a LinearLayout; any other root type throws
        // ClassCastException here.
        val rootView = itemView as LinearLayout
        groups.forEach {
            // One fresh panel per group, so the three groups below produce three panels.
            val listLayout = LinearLayout(context)
            listLayout.orientation = LinearLayout.VERTICAL
            listLayout.setBackgroundResource(R.drawable.valmedex_rect_radius12_17181a)
            // Padding is horizontal only, 12dp on each side; rows and dividers touch the panel's
            // top and bottom edges.
            val padding = ActivityStateUtil.dpToPx(context, 12f)
            listLayout.setPadding(padding, 0, padding, 0)
            it.forEachIndexed { index, item ->
                val res = context.resources ?: return@forEachIndexed
                if (item is InspirationItem) {
                    // If no component comes back, the row adds no view, but a divider is still
                    // added after it when it is not the last row.
                    val holder = createComponent(item.titleRes)
                    if (holder != null) {
                        listLayout.addView(holder.itemView)
                        // The row action replaces any click listener the child component had put
                        // on its own root view.
                        holder.itemView.setOnClickListener(item.action)
                    }
                }
                if (item is StringItem) {
                    val itemView = ViewInflater.inflate(
                        context,
                        R.layout.valmedex_fragment_setting_item
                    )
                    listLayout.addView(itemView)
                    val textView = itemView.findViewById<TextView>(R.id.valmedex_setting_item_name)
                    textView.setText(res.getText(item.titleRes))
                    itemView.setOnClickListener(item.action)
                }
                // Dividers go only between rows: the five-row group gets four, and the two-row
                // group gets one.
                if (index < it.size - 1) {
                    val lineView = View(context)
                    lineView.setBackgroundColor(res.getColor(R.color.valmedex_slide_setting_line_bg_color))
                    val lineBottomHeight = ActivityStateUtil.dpToPx(context, 1f)
                    lineView.setPadding(0, lineBottomHeight, 0, lineBottomHeight)
                    listLayout.addView(lineView)
                    // layoutParams is null until addView generates default params, so the size can
                    // only be set after adding the view.
                    lineView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lineView.layoutParams.height =
                        ActivityStateUtil.dpToPx(context, 1f)
                }
            }
            rootView.addView(listLayout)
            // The empty spacer is added after every panel, including the last one, so the list
            // ends with 16dp of blank space.
            val listSplitView = View(context)
            rootView.addView(listSplitView)
            listSplitView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            listSplitView.layoutParams.height = ActivityStateUtil.dpToPx(context, 16f)
        }
    }

    /**
     * Keys 100 and 101 must stay in step with the InspirationItem values in bindData, or those
     * rows will not find their component.
     */
    fun onBindChildren(data: SettingListModel) {
        addComponent(CommonSettingComponent(data.commonModel), 100)
        addComponent(
            InspirationSettingComponent(data.inspirationModel),
            101
        )
    }
}
