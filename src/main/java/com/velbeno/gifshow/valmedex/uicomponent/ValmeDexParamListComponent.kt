/*
 * Lists name and value pairs as rows in the card's root LinearLayout. bindData rebuilds every row
 * from ParamListModel.items, and onRefresh calls it again with the current model.
 */
package com.velbeno.gifshow.valmedex.uicomponent

import android.widget.LinearLayout
import android.widget.TextView
import appenv.AppContextHolder
import component.BaseCardData
import component.BaseCardHolder
import component.Callbacks
import valmedex.ai.video.chat.R
import inflater.ViewInflater

class ValmeDexParamListComponent(data:ValmeDexParamListComponent.ParamListModel) : BaseCardHolder<ValmeDexParamListComponent.ParamListModel>(data) {

  override fun getLayoutId(): Int {
    return R.layout.valmedex_layout_detail_params
  }

  override fun initViews() {
  }

  /**
   * Removes all rows first, so repeated binds do not stack rows, and an empty list leaves the
   * layout empty. Long-text items use a separate layout, and both layouts are searched for the
   * same name and value ids.
   */
  override fun bindData(data: ParamListModel) {
    val model = data
    val linearLayout = getView() as LinearLayout
    linearLayout.removeAllViews()
    for (i in 0 until  model.items.size){
      val itemView = if(model.items[i].type == ItemModel.Type.LONG_TEXT) ViewInflater.inflate(context,R.layout.valmedex_layout_detail_params_long_text)
      else ViewInflater.inflate(context,R.layout.valmedex_layout_detail_params_item)
      linearLayout.addView(itemView)
      val textViewName = itemView.findViewById<TextView>(R.id.valmedex_detail_param_name)
      val textViewValue = itemView.findViewById<TextView>(R.id.valmedex_detail_param_value)
      textViewName.text = model.items[i].name
      textViewValue.text = model.items[i].value
    }
  }

  val negativePromptLabels:List<String> = listOf(AppContextHolder.get().getString(R.string.negative_prompt))

  /** A refresh lays the rows out again from the model. */
  override fun onRefresh() {
    bindData(getCurrentModel())
  }

  class ParamListModel : BaseCardData() {
    val items = ArrayList<ItemModel>()
  }

  class ItemModel(val name: String, val value: String) {

    /**
     * Defaults to Common. Set it to LONG_TEXT after construction to get the long-text row layout.
     */
    var type: Type = Type.Common

    enum class Type {
      Common, LONG_TEXT
    }
  }

}
