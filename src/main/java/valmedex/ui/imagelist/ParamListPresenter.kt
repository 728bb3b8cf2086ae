/*
 * Presenter for the parameter list card of a ValmeDex task. It builds a ValmeDexParamListComponent
 * from the data its ParamListModel creates. It then watches the model's task info LiveData through
 * ParamListUpdateObserver, which fills and sorts the card's items. Display labels are resolved
 * once from app resources in the companion object and serve both as item keys and as keys of
 * paramLabelIndex. Both createComponent and bindBizModel rely on componentModel() returning the
 * component's own ParamListModel.
 */
package valmedex.ui.imagelist

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.valmedex.model.ValmeDexTaskInfo
import appenv.AppContextHolder
import component.BaseComponent
import com.velbeno.gifshow.valmedex.uicomponent.ValmeDexParamListComponent
import component.BaseCardHolder
import component.BaseComponentBizModel
import component.Callbacks
import component.ComponentPresenter
import valmedex.ai.video.chat.R

class ParamListPresenter(val model: ParamListModel) : ComponentPresenter(model) {
    companion object ParamListCompanion{
        /**
         * Resolved on first access of the companion, so AppContextHolder must already hold the
         * application context by then; every label below is read once and kept.
         */
        val appContext: Application = AppContextHolder.getAppContext()

        val modelVersionLabel = appContext.resources.getString(R.string.model_version)
        /**
         * Two resource strings joined with " / "; this combined text is the key the observer uses
         * for the cfg argument.
         */
        val imaginativeRelevanceLabel =
            appContext.resources.getString(R.string.imaginative) + " / " + appContext.resources.getString(
                R.string.relevance
            )
        val generationModeLabel = appContext.resources.getString(R.string.generation_mode)
        val generationLengthLabel =
            appContext.resources.getString(R.string.generation_length_no_colon)
        val aspectRatioLabel = appContext.resources.getString(R.string.image_aspect_ratio)
        val cameraMovementLabel = appContext.resources.getString(R.string.camera_movement)
        val costImageCountLabel = appContext.resources.getString(R.string.cost_image_count)
        val referenceFaceLabel = appContext.resources.getString(R.string.reference_face)
        val specialEffectsLabel =
            appContext.resources.getString(R.string.kl_special_effects)
        val cameraControlParamsLabel =
            appContext.resources.getString(R.string.camera_control_params)
        val negativePromptLabel =
            appContext.resources.getString(R.string.negative_prompt)
    }



    /**
     * Maps each label to a position from 0 to 9, starting with reference face and ending with
     * negative prompt; because keys are resolved strings, two labels that resolve to the same text
     * would collapse into one entry.
     */
    val paramLabelIndex = hashMapOf(
        referenceFaceLabel to 0,
        modelVersionLabel to 1,
        imaginativeRelevanceLabel to 2,
        generationModeLabel to 3,
        generationLengthLabel to 4,
        aspectRatioLabel to 5,
        cameraMovementLabel to 6,
        cameraControlParamsLabel to 7,
        costImageCountLabel to 8,
        negativePromptLabel to 9
    )
    /**
     * Overwritten with the model's prompt each time a non-null task info reaches
     * ParamListUpdateObserver.
     */
    var currentPrompt: String = ""

    override fun createComponent(componentModel: BaseComponentBizModel): BaseCardHolder<*>? {
        val param = componentModel as ParamListModel
        // Relies on createData returning ValmeDexParamListComponent.ParamListModel; any other data
        // type makes this cast throw.
        val componentParam = param.componentModel() as ValmeDexParamListComponent.ParamListModel
        return ValmeDexParamListComponent(componentParam)
    }

    override fun bindBizModel(componentModel: BaseComponentBizModel, lifecycleOwner: LifecycleOwner) {
        val model = componentModel as ParamListModel
        val param = model.componentModel() as ValmeDexParamListComponent.ParamListModel
        // Each non-null task info set on taskInfoLiveData rebuilds the card's item list; the
        // observer ignores the initial null.
        observe(model.taskInfoLiveData, ParamListUpdateObserver(this, model, param))
    }

    class ParamListModel(bundle: BaseComponent) : BaseComponentBizModel(bundle) {
        override fun createModelData(): Callbacks {
            return ValmeDexParamListComponent.ParamListModel()
        }

        /**
         * Starts as null, which the update observer skips, so the card stays empty until task info
         * is set.
         */
        var taskInfoLiveData = MutableLiveData<ValmeDexTaskInfo?>(null)
        var mode = "detail"
        var prompt = ""
    }

    /** The parameter list card this presenter shows. */
    val component: BaseCardHolder<*>
        get() = findChildComponent(R.id.component_presenter_container)!!
}
