package publishinput

import com.velbeno.gifshow.valmedex.publish.ValmeDexPublishViewModel
import publishing.DescComponent

/** A changed description enables or disables the publish button. */
class DescInputListener(private val viewModel: ValmeDexPublishViewModel) : DescComponent.TextListener {
    override fun onTextChanged(text: String) {
        viewModel.updateSubmitEnabled()
    }
}
