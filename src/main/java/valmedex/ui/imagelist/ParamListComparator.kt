package valmedex.ui.imagelist

import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexParamListComponent

/** Orders parameter rows by the fixed position of their label; unknown labels go last. */
class ParamListComparator(private val presenter: ParamListPresenter) : Comparator<ValmeDexParamListComponent.ItemModel> {
    override fun compare(a: ValmeDexParamListComponent.ItemModel, b: ValmeDexParamListComponent.ItemModel): Int {
        return (presenter.paramLabelIndex[a.name] ?: Int.MAX_VALUE).compareTo(presenter.paramLabelIndex[b.name] ?: Int.MAX_VALUE)
    }
}
