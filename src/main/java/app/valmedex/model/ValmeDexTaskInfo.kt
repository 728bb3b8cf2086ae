/*
 * Describes a generation task as Gson-mapped name/value arguments, inputs and a type string, and
 * derives classification and display labels from them. Most helpers scan the arguments in order
 * and stop at the first name match, so a duplicated name resolves to its earliest entry. Type
 * checks delegate to ValmeDexTaskType, while version checks read the "valmedex_version" argument.
 * Label helpers fetch localized strings through AppContextHolder, so the application context must
 * be available before they run.
 */
package app.valmedex.model

import android.text.TextUtils
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import valmedex.ai.video.chat.R
import appenv.AppContextHolder

import org.json.JSONObject

/**
 * specialEffectCaption has no SerializedName, so Gson maps it by its field name. arguments and
 * inputs default to null, and every helper below checks for that before iterating.
 */
data class ValmeDexTaskInfo(
    @SerializedName("arguments")
    val arguments: ArrayList<Argument>? = null,
    @SerializedName("inputs")
    val inputs: ArrayList<TaskInput>? = null,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("callbackPayloads")
    val callbackPayloads: List<Any>? = emptyList<Any>(),
    var specialEffectCaption: String = ""
) : Serializable {

    /**
     * Unlike the first-match helpers, this map keeps the last value for a duplicated name, because
     * later puts overwrite earlier ones. A null or empty argument list gives an empty map.
     */
    fun argList(): Map<String, Any?> {
        val args = HashMap<String, Any?>()
        val list = this.arguments
        if (!list.isNullOrEmpty()) {
            for (argument in list) {
                args[argument.name] = argument.value
            }
        }
        return args
    }

    /**
     * Reads the JSON in every "modelOptions" argument and adds labels in the order gender, age,
     * skin colour. Example: {"gender":"male","age":"elderly","skin-color":"green"} gives the male
     * label and then the elderly label, because an unmapped skin value adds nothing.
     */
    val aiModelParams: List<String>
        get() {
            val labels = ArrayList<String>()
            val list = this.arguments
            if (!list.isNullOrEmpty()) {
                for (argument in list) {
                    if (argument.name == "modelOptions") {
                        // JSONObject throws JSONException when the value is not valid JSON, and
                        // the exception leaves the getter uncaught.
                        val options = JSONObject(argument.value)
                        if (options.has("gender")) {
                            // Any gender value other than "male" gets the female label, including
                            // an empty string.
                            val genderType =
                                if (TextUtils.equals(options.getString("gender"), "male")) {
                                    AppContextHolder.appContext().getString(R.string.male)
                                } else {
                                    AppContextHolder.appContext().getString(R.string.female)
                                }
                            labels.add(genderType)
                        }
                        if (options.has("age")) {
                            val ageType = when (options.getString("age")) {
                                "youth" -> AppContextHolder.appContext().getString(R.string.kl_youth)
                                "elderly" -> AppContextHolder.appContext().getString(R.string.kl_elderly)
                                "children" -> AppContextHolder.appContext()
                                    .getString(R.string.kl_children)

                                else -> null
                            }
                            ageType?.let { labels.add(it) }
                        }
                        if (options.has("skin-color")) {
                            val skinType = when (options.getString("skin-color")) {
                                "black" -> AppContextHolder.appContext()
                                    .getString(R.string.kl_black_skin)

                                "yellow" -> AppContextHolder.appContext()
                                    .getString(R.string.kl_yellow_skin)

                                "white" -> AppContextHolder.appContext()
                                    .getString(R.string.kl_white_skin)

                                "brown" -> AppContextHolder.appContext()
                                    .getString(R.string.kl_chocolate_skin)

                                else -> null
                            }
                            skinType?.let { labels.add(it) }
                        }
                    }
                }
            }
            return labels
        }

    /**
     * Always returns one of two labels. The "nice" label applies if any "__initialType" argument
     * contains "hq", or otherwise if the type does. Every other case gets the "fast" label.
     */
    val createModel: String?
        get() {
            val argument = this.arguments
            if (!argument.isNullOrEmpty()) {
                for (candidate in argument) {
                    if (candidate.name == "__initialType" && candidate.value.contains(
                            "hq"
                        )
                    ) {
                        return AppContextHolder.appContext().getString(R.string.setting_label_nice)
                    }
                }
            }
            // This is a substring test, so "hq" anywhere in the type, for example "video_hq",
            // selects the "nice" label.
            if (this.type.contains("hq")) {
                return AppContextHolder.appContext().getString(R.string.setting_label_nice)
            }
            return AppContextHolder.appContext().getString(R.string.setting_label_fast)
        }

    /**
     * Gives the title label followed by the first "kolors_version" value, or null when there is no
     * such argument or the list is empty.
     */
    val kolorVersion: String?
        get() {
            val list = this.arguments
            if (!list.isNullOrEmpty()) {
                for (argument in list) {
                    if (argument.name == "kolors_version") {
                        return AppContextHolder.appContext().getString(R.string.kl_kolor_title) + argument.value
                    }
                }
            }
            return null
        }

    /**
     * The type check runs first. If it fails, any argument named "special_effect", whatever its
     * value, makes the task an effect. A null argument list gives false.
     */
    fun isAIEffect(): Boolean {
        return if (ValmeDexTaskType.isAiEffectType(this.type)) {
            true
        } else {
            this.arguments?.any { it.name == "special_effect" } ?: false
        }
    }

    fun isAIImage(): Boolean {
        return ValmeDexTaskType.isImageType(this.type)
    }

    fun isAIModel(): Boolean {
        return this.type == ValmeDexTaskType.AI_MODEL.value
    }

    fun isAiSoundTask(): Boolean {
        return ValmeDexTaskType.isAudioType(this.type)
    }

    fun isExtendVideo(): Boolean {
        return ValmeDexTaskType.isExtendVideoType(this.type)
    }

    /**
     * Only the first "valmedex_version" argument decides the result. Later ones are never read.
     */
    fun isValmeDex1_6Mode(): Boolean {
        val list = this.arguments
        if (list != null) {
            for (argument in list) {
                if (argument.name == "valmedex_version") {
                    return argument.value == "1.6"
                }
            }
        }
        // A null list or a missing version argument means the task is not 1.6.
        return false
    }

    // Without a "valmedex_version" argument the task counts as 1.0.
    fun isValmedex1_0Mode(): Boolean {
        val list = this.arguments
        if (list != null) {
            for (argument in list) {
                if (argument.name == "valmedex_version") {
                    return argument.value == "1.0"
                }
            }
        }
        // Only 1.0 is the fallback; 1.5 and 1.6 need an explicit argument. A value such as "2.0"
        // makes all three version checks false, so exactly one is true only for "1.0", "1.5",
        // "1.6" or no version argument.
        return true
    }

    /**
     * As with the 1.6 check, only the first "valmedex_version" argument is compared, here against
     * "1.5".
     */
    fun isValmedex1_5Mode(): Boolean {
        val list = this.arguments
        if (list != null) {
            for (argument in list) {
                if (argument.name == "valmedex_version") {
                    return argument.value == "1.5"
                }
            }
        }
        return false
    }

    fun isLipSync(): Boolean {
        return this.type == ValmeDexTaskType.VIDEO_LIP_SYNC.value
    }

    /**
     * The presence of a "train_id" argument is enough; its value is never read.
     */
    fun isLoraWork(): Boolean {
        val list = this.arguments
        if (list != null) {
            for (argument in list) {
                if (argument.name == "train_id") {
                    return true
                }
            }
        }
        return false
    }

    fun valmedexModelVersion(): String {
        val list = this.arguments
        if (!list.isNullOrEmpty()) {
            for (argument in list) {
                if (argument.name == "valmedex_version") {
                    // The label is concatenated directly with the value, so "1.6" gives the valmedex
                    // string followed by "1.6".
                    return AppContextHolder.appContext().getString(R.string.valmedex) + argument.value
                }
            }
        }
        // When no version argument exists, the result is empty and does not include the bare
        // label.
        return ""
    }

    /**
     * Returns the raw value, or an empty string when no "valmedex_version" argument exists.
     */
    fun modelVersion(): String {
        val list = this.arguments
        if (!list.isNullOrEmpty()) {
            for (argument in list) {
                if (argument.name == "valmedex_version") {
                    return argument.value
                }
            }
        }
        return ""
    }

    /**
     * A list with a single input returns that input whatever its name. Example: ["mask"] returns
     * mask, while ["mask", "input"] returns the second entry. Otherwise the first input named
     * "input" is returned, or null for a null, empty or unmatched list.
     */
    fun referenceImage(): TaskInput? {
        val list = this.inputs
        if (!list.isNullOrEmpty() && list.size == 1) {
            return list[0]
        }
        if (!list.isNullOrEmpty()) {
            for (taskInput in list) {
                if (taskInput.name == "input") {
                    return taskInput
                }
            }
        }
        return null
    }

    companion object {
        const val serialVersionUID: Long = -4725200084264508366L
    }
}
