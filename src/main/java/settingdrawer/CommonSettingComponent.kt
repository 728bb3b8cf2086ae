/*
 * A settings row whose value text follows the model's pointText LiveData. initViews finds the
 * value TextView, and bindData observes pointText and writes each new value into it.
 */
package settingdrawer

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import component.BaseCardData
import component.BaseCardHolder
import valmedex.ai.video.chat.R

/**
 * Settings row with the user's inspiration points.
 */
class CommonSettingComponent(model: CommonSettingModel) : BaseCardHolder<CommonSettingComponent.CommonSettingModel>(model) {

    class CommonSettingModel : BaseCardData() {
        /**
         * Starts as an empty string, so the row shows no value until someone sets one.
         */
        val pointText: MutableLiveData<String> = MutableLiveData("")
    }

    lateinit var mPointText: TextView

    override fun getLayoutId(): Int {
        return R.layout.valmedex_setting_common_item
    }

    override fun initViews() {
        mPointText = findView(R.id.valmedex_setting_item_value)
    }

    override fun bindData(model: CommonSettingModel) {
        observe(model.pointText, Observer { mPointText.text = it })
    }
}
