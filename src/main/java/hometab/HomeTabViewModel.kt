package hometab

import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeTopInfo
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexListHeadComponent
import component.BaseComponent
import valmedex.home.ui.MemberStateView

/**
 * Models of the home tab's header cards: the member card, the creation entrances and the list tab
 * header.
 */
class HomeTabViewModel : BaseComponent() {

    val memberStateModel = MemberStateView.MemberStateData()

    val entranceModel = ValmeDexHomeTopInfo.TopInfoViewModel()

    private val listHead = ValmeDexListHeadComponent.HeadViewModel()

    fun listHeadModel(): ValmeDexListHeadComponent.HeadViewModel = listHead
}
