/*
 * Rebuilds the parameter card's items whenever a task info arrives. It first copies the model's
 * prompt into the presenter and clears the items. For tasks that are not AI effects, it turns
 * recognised arguments into labelled entries: only cfg, camera_json and negative_prompt produce a
 * key, so any other argument keeps an empty key and is dropped. The items are then sorted with
 * ParamListComparator and the card is refreshed, even when the list ends up empty. A null task
 * info changes nothing.
 */
package valmedex.ui.imagelist

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.valmedex.model.ValmeDexTaskInfo
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexParamListComponent
import valmedex.ai.video.chat.R
import org.json.JSONObject

class ParamListUpdateObserver(
    val presenter: ParamListPresenter,
    val model: ParamListPresenter.ParamListModel,
    val param: ValmeDexParamListComponent.ParamListModel
) : Observer<ValmeDexTaskInfo?> {

    override fun onChanged(taskInfo: ValmeDexTaskInfo?) {
        taskInfo?.let {

            presenter.currentPrompt = model.prompt
            // Clearing first makes each update replace the previous list rather than append to it;
            // an AI effect task therefore ends with an empty list.
            param.items.clear()

            val isVideo = ValmeDexTaskType.isVideoType(it.type)
            val isAiEffect = ValmeDexTaskType.isAiEffectType(it.type)
            val isExtendVideo = ValmeDexTaskType.isExtendVideoType(it.type)

            if (!isAiEffect) {

                it.arguments?.forEach { arg ->
                    var value: String? = null
                    var key = ""
                    when (arg.name) {
                        "cfg" -> {
                            // A string comparison, so a cfg of exactly "0.5" is skipped while
                            // "0.50" would still be shown.
                            if (TextUtils.equals("0.5", arg.value)) return@forEach
                            key = ParamListPresenter.imaginativeRelevanceLabel
                            value = arg.value
                        }
                        "camera_json" -> {
                            key = ParamListPresenter.cameraMovementLabel
                            // JSONObject throws JSONException when the value is not valid JSON,
                            // and nothing here catches it.
                            val camera = JSONObject(arg.value)
                            val type = camera.optString("type")
                            if (TextUtils.equals(type, "empty"))
                                return@forEach
                            value = when (type) {
                                "horizontal" -> (presenter.getString(R.string.camera_movement_parameter_translate_x))
                                "vertical" -> (presenter.getString(R.string.camera_movement_parameter_translate_y))
                                "zoom" -> (presenter.getString(R.string.camera_movement_parameter_translate_z))
                                "pan" -> (presenter.getString(R.string.camera_movement_parameter_rotate_y))
                                "tilt" -> (presenter.getString(R.string.camera_movement_parameter_rotate_x))
                                "roll" -> (presenter.getString(R.string.camera_movement_parameter_rotate_z))
                                "camera-movement-down-back" -> presenter.getString(R.string.camera_movement_down_back)
                                "camera-movement-forward-up" -> presenter.getString(R.string.camera_movement_forward_up)
                                "camera-movement-right-turn-forward" -> presenter.getString(R.string.camera_movement_right_turn_forward)
                                "camera-movement-left-turn-forward" -> presenter.getString(R.string.camera_movement_left_turn_forward)
                                else -> ""
                            }
                            // Unknown types map to "", which leaves the value empty so the item is
                            // dropped below; known types get the zoom field appended, e.g. type
                            // horizontal with zoom 5 gives the translate-x label followed by " 5".
                            if (value.isNotEmpty())
                                value += (" " + camera.optString("zoom"))
                        }
                        "negative_prompt" -> {
                            key = ParamListPresenter.negativePromptLabel
                            value = arg.value
                        }
                    }

                    // Falls back to the raw argument value when no branch set value; for unmatched
                    // names the key stays empty, so the item is filtered out anyway.
                    val itemModel = ValmeDexParamListComponent.ItemModel(key, value ?: arg.value)
                    if (key == ParamListPresenter.negativePromptLabel) {
                        // Only the negative prompt is shown as a long-text item.
                        itemModel.type = ValmeDexParamListComponent.ItemModel.Type.LONG_TEXT
                    }
                    // Both key and value must be non-empty, which drops unmatched arguments and
                    // camera types that resolved to "".
                    if(key.isNotEmpty() && itemModel.value.isNotEmpty()) {
                        param.items.add(itemModel)
                    }
                }
            }


            val list = param.items
            // Sorting is skipped for zero or one item, where the order cannot change.
            if (list.size > 1) {
                list.sortWith(ParamListComparator(presenter))
            }

            // Runs even when no item was added, so the card shows the cleared list.
            presenter.component.refresh()

        }


    }
}
