/*
 * Card that shows a work's prompt and its tags. initViews looks up the prompt TextView and the tag
 * RecyclerView, and bindData then fills them from the model's workItem. The prompt comes from the
 * task argument named prompt, and the view is hidden when that is missing or empty. Tags come from
 * ValmeDexWorkActions.buildTagList and are laid out by a flex box manager through TagAdapter. The
 * model's promptText LiveData can later overwrite the prompt text through PromptObserver.
 */
package valmedex.ui.imagelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.download.ValmeDexWorkActions
import app.valmedex.model.ValmedexWork
import com.velbeno.gifshow.widget.FlexBoxLayoutManager
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import valmedex.ai.video.chat.R

class WorkDescriptionPresenter(val model: WorkDescriptionPresenter.WorkDescriptionModel) : BaseCardHolder<WorkDescriptionPresenter.WorkDescriptionModel>(model) {
    lateinit var mPromptContent: TextView
    lateinit var mWorkTags: RecyclerView

    /**
     * Needs initViews to have run first, since both lateinit views are used here.
     */
    override fun bindData(componentModel: WorkDescriptionModel) {
        // Takes the first argument named prompt; a null work, task info, argument list or value
        // all yield an empty string.
        val prompt = componentModel.workItem?.taskInfo?.arguments?.firstOrNull { it.name == "prompt" }?.value
            ?: ""
        if (prompt.isNotEmpty()) {
            mPromptContent.text = prompt
            mPromptContent.visibility = View.VISIBLE
        } else {
            mPromptContent.visibility = View.GONE
        }

        mWorkTags.adapter = TagAdapter(ValmeDexWorkActions.buildTagList(componentModel.workItem))

        // Later non-empty promptText values replace the prompt text set above.
        observe(componentModel.promptText, PromptObserver(this))

    }


    override fun initViews() {
        mPromptContent = findView(R.id.valmedex_work_item_prompt)
        mWorkTags = findView(R.id.valmedex_work_tags)

        // The flex box manager is set once here, so bindData only has to swap the adapter.
        mWorkTags.layoutManager = FlexBoxLayoutManager()
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_work_description
    }


    class WorkDescriptionModel : BaseCardData() {

        var workItem: ValmedexWork? = null

        /**
         * Created without an initial value, so PromptObserver is not called until a value is set.
         */
        val promptText = MutableLiveData<String>()
    }

    /**
     * Item count and bound text come straight from textList, giving one tag view per string in
     * list order.
     */
    class TagAdapter(val textList: List<String>) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            holder.tagText.text = textList[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            // With attachToRoot set to false, the RecyclerView attaches the view itself while the
            // parent's layout params still apply.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.valmedex_work_tag_item, parent, false)
            return TagViewHolder(view)
        }

        override fun getItemCount(): Int {
            return textList.size
        }

        class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tagText: TextView = itemView.findViewById(R.id.valmedex_work_tag_text)
        }
    }


}
