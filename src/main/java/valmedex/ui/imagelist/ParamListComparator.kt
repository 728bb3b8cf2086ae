package valmedex.ui.imagelist

import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexParamListComponent

/** Orders parameter rows by the presenter's label order; labels it does not know go last. */
class ParamListComparator(private val presenter: ParamListPresenter) : Comparator<ValmeDexParamListComponent.ItemModel> {
    override fun compare(a: ValmeDexParamListComponent.ItemModel, b: ValmeDexParamListComponent.ItemModel): Int {
        val last = Int.MAX_VALUE
        return (presenter.paramLabelIndex[a.name] ?: last).compareTo(presenter.paramLabelIndex[b.name] ?: last)
    }
}
