/*
 * Turns a header tab choice into a ViewPager page, sending RECOMMEND, VIDEO, IMAGE and SKIT to
 * pages 0 to 3 in the fragment's tabs order, while any other value leaves the page as it is.
 */
package com.velbeno.gifshow.valmedex.home

import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexListHeadComponent.SelectedType
import component.Callbacks

internal class TabSelectionConsumer<T>(private val fragment: ValmeDexHomeTabFragment) : Callbacks.ActionListener<T> {
    override fun onAction(value: T) {
        when (value as SelectedType) {
            SelectedType.RECOMMEND -> fragment.mViewPage.setCurrentItem(0)
            SelectedType.VIDEO -> fragment.mViewPage.setCurrentItem(1)
            SelectedType.IMAGE -> fragment.mViewPage.setCurrentItem(2)
            SelectedType.SKIT -> fragment.mViewPage.setCurrentItem(3)
            else -> {}
        }
    }
}
