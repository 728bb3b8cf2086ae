/*
 * A list card holder that inflates the result page list header layout and binds nothing from its
 * empty card data.
 */
package valmedex.result.page

import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R

class ResultPageListHeaderItem : BaseCardHolder<BaseCardData>(BaseCardData()) {
    
    override fun bindData(data: BaseCardData) {
    }
    
    override fun getLayoutId(): Int {
        return R.layout.valmedex_result_page_list_header
    }
}
