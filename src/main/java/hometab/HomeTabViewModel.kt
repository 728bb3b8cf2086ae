package hometab

import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeBanner
import com.velbeno.gifshow.valmedex.home.item.ValmeDexHomeTopInfo
import com.velbeno.gifshow.valmedex.home.list.item.ValmeDexListHeadComponent
import component.BaseComponent
import valmedex.home.ui.CreatingInfoView
import valmedex.home.ui.MemberStateView

/**
 * Models of the home tab's header cards: the member card, the "creating" notice, the creation
 * entrances, the banner and the list tab header.
 */
class HomeTabViewModel : BaseComponent() {

    val memberStateModel = MemberStateView.MemberStateData()

    val creatingInfoModel = CreatingInfoView.CreatingInfoData()

    val entranceModel = ValmeDexHomeTopInfo.TopInfoViewModel()

    val bannerModel = ValmeDexHomeBanner.BannerViewModel()

    private val listHead = ValmeDexListHeadComponent.HeadViewModel()

    fun listHeadModel(): ValmeDexListHeadComponent.HeadViewModel = listHead
}
