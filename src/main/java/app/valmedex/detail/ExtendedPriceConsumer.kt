/*
 * Stores a successful TaskPricing result on the view model. When a task is loaded, it also pushes
 * that task type's extended-video price into priceState; unsuccessful results are ignored.
 */
package app.valmedex.detail

import io.reactivex.functions.Consumer
import app.valmedex.model.TaskPricing

class ExtendedPriceConsumer<T : Any>(val viewModel: ValmeDexDetailViewModel): Consumer<T> {
    override fun accept(t: T) {
        (t as TaskPricing).takeIf { it.isSuccess() }?.let {
            viewModel.priceInfo = it
            viewModel.workGroup?.task?.let {
                viewModel.priceState.setExtendedPrice(viewModel.priceInfo.extendedVideoPrice(it.type))
            }
        }
    }
}
