/*
 * Shows the chosen work's title in a single text view, driven by the model's observed work.
 */
package publishing

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.valmedex.model.ValmedexWork
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R

/** What the work to publish is: its title, or nothing while no work is chosen. */
class DetailComponent(model: DetailModel) : BaseCardHolder<DetailComponent.DetailModel>(model) {

    class DetailModel : BaseCardData() {
        /**
         * This holds no value at first, so the title keeps its inflated state until a work, or
         * null, is posted.
         */
        val work = MutableLiveData<ValmedexWork?>()
    }

    private lateinit var titleView: TextView

    override fun getLayoutId(): Int = R.layout.valmedex_publish_detail

    override fun initViews() {
        titleView = findView(R.id.valmedex_publish_detail_title)
    }

    override fun bindData(model: DetailModel) {
        observe(model.work, Observer { work ->
            titleView.text = work?.title ?: ""
            // The view is hidden when there is no work or the title is null or empty, so an
            // untitled work takes up no space.
            titleView.visibility = if (work?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
    }
}
