/*
 * Shows a foldable card listing prompt history, one row per string in
 * HistoryViewModel.historyItems. bindData builds the rows once, wires the arrow and fold-label
 * click listeners, and rebuilds the rows each time the expanded LiveData becomes true. toggleFold
 * flips the container between shown and hidden and swaps the arrow icon and label to match. The
 * model's flags decide whether the card appears at all, whether the original prompt is listed and
 * whether the fold controls are shown.
 */
package app.valmedex.detail

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import util.DisplayUtil
import inflater.ViewInflater
import valmedex.ai.video.chat.R

class HistoryPageHolder(viewModel: HistoryPageHolder.HistoryViewModel) :
    BaseCardHolder<HistoryPageHolder.HistoryViewModel>(viewModel) {
  lateinit var historyContainer: LinearLayout
  lateinit var historyArrowView: ImageView
  lateinit var historyFoldTextView: TextView
  lateinit var titleView: TextView

  override fun getLayoutId(): Int {
    return R.layout.valmedex_layout_detail_history
  }

  override fun initViews() {
    historyContainer = findView(R.id.valmedex_history_container)
    historyArrowView = findView(R.id.valmedex_detail_history_arrow)
    historyFoldTextView = findView(R.id.valmedex_detail_history_fold_text)
    titleView = findView(R.id.valmedex_history_params_title)
  }

  override fun bindData(viewModel: HistoryViewModel) {
    populateHistory(viewModel.historyItems)
    historyArrowView.setOnClickListener(SelectItemClickListener(this, viewModel))
    historyFoldTextView.setOnClickListener(SelectItemCopyClickListener(this, viewModel))
    observe(viewModel.expanded, HistoryObserver(this, viewModel))
    // With hideArrows the fold controls are removed and the container is forced visible, so the
    // list stays expanded.
    if (viewModel.hideArrows) {
      historyArrowView.setVisibility(View.GONE)
      historyFoldTextView.setVisibility(View.GONE)
      if (historyContainer.getVisibility() == View.GONE) {
        historyContainer.setVisibility(View.VISIBLE)
      }
      historyFoldTextView.setText(context.getText(R.string.expand))
      titleView.setText(getString(R.string.valmedex_prompt_history))
    }
    // 0 keeps the layout's own background.
    if (viewModel.backgroundRes != 0) {
      historyContainer.setBackgroundResource(viewModel.backgroundRes)
    }
  }

  fun toggleFold(viewModel: HistoryViewModel) {
    if (historyContainer.getVisibility() == View.VISIBLE) {
      historyContainer.setVisibility(View.GONE)
      historyArrowView.setImageResource(R.drawable.valmedex_arrow_down_theme_color)
      historyFoldTextView.setText(context.getText(R.string.expand))
    } else {
      historyArrowView.setImageResource(R.drawable.valmedex_arrow_up_theme_color)
      historyFoldTextView.setText(context.getText(R.string.shrink))
      historyContainer.setVisibility(View.VISIBLE)
      // Expanding with no history items reports onFold(0) to the fold listener when one is set.
      if (viewModel.historyItems.isEmpty() && viewModel.foldListener != null) {
        viewModel.foldListener!!.onFold(0)
      }
    }
  }

  fun populateHistory(list: ArrayList<String?>) {
      val viewModel = getCurrentModel()
    // The card shows only when the list has at least threshold entries, counting index 0 even if
    // it is skipped; with the default 2, ["orig", "ext1"] and origin false shows one row.
    if (list.size >= viewModel.threshold && !viewModel.hideHistory) {
      getView().setVisibility(View.VISIBLE)
      historyContainer.removeAllViews()
      for ((i, promptText) in list.withIndex()) {
        // Index 0 holds the original prompt and is listed only when origin is set.
        if (i == 0 && !viewModel.origin) {
          continue
        }
        val itemView = ViewInflater.inflate(context, R.layout.valmedex_layout_detail_history_item)
        val lineView: View = itemView.findViewById<View>(R.id.valmedex_vertical_line)
        lineView.setVisibility(View.VISIBLE)
        // The first row built gets no connecting line; rows are inserted at the top, so that row
        // ends up at the bottom.
        if (
            i == 0 &&
                viewModel.origin ||
                (i == 1 &&
                    !viewModel
                        .origin) // 后一个条件保证原提示词开关关闭时 i=1 时也只是第一项，没有上面的线
        ) {
          lineView.setVisibility(View.GONE)
        }
        val content: TextView = itemView.findViewById(R.id.valmedex_params_content)
        content.setText(promptText)
        content.setTextColor(getColor(R.color.valmedex_new_color_font_3))
        val title: TextView = itemView.findViewById(R.id.valmedex_params_item_title)
        val number: Button = itemView.findViewById(R.id.number)
        // Rows are titled by their index; the origin row gets its own title and an empty number
        // instead.
        title.setText(DisplayUtil.formatString(R.string.valmedex_desc_extension, i))
        number.setText(i.toString())
        if (i == 0 && viewModel.origin) {
          title.setText(getString(R.string.valmedex_desc_origin))
          number.setText("")
        }
        // An empty prompt is shown in a dimmer color with a placeholder: a fixed literal for index
        // 0 and a string resource otherwise.
        if (content.getText().length == 0) {
          content.setTextColor(getColor(R.color.valmedex_color_font_3))
          content.setText( if (i == 0) "无" else getString(R.string.valmedex_detail_overtime_prompt_none))
        }
        if (i == 0) {
          number.setBackground(getDrawable(R.drawable.valmedex_bg_prompt_start))
        } else {
          number.setBackground(getDrawable(R.drawable.valmedex_history_params_item_num_bg))
        }
        // Inserting at 0 reverses the order, so items 1, 2, 3 appear as 3, 2, 1 from top to
        // bottom.
        historyContainer.addView(itemView, 0)
      }
    } else {
      getView().setVisibility(View.GONE)
    }
  }

  /**
   * Settings and data for the history card; populateHistory reads threshold, origin and
   * hideHistory through getCurrentModel rather than from its argument.
   */
  class HistoryViewModel : BaseCardData() {
    var foldListener: Callbacks.FoldListener? = null
    val historyItems: ArrayList<String?> = ArrayList<String?>()
    val expanded: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    var hideArrows: Boolean = false
    var backgroundRes: Int = 0
    var threshold: Int = 2
    var origin: Boolean = false
    var hideHistory: Boolean = false
  }
}
