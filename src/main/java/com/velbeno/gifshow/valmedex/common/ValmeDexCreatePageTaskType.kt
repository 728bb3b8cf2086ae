/*
 * Maps the create-page task types to the string codes "0" to "5" and back, and checks whether a
 * code is the audio code or one of the video codes "1", "3" and "4".
 */
package com.velbeno.gifshow.valmedex.common

enum class ValmeDexCreatePageTaskType(  val value: String) {
    TextToImage("0"),
    ImageToVideo("1"),
    Img2Img("2"),
    TextToVideo("3"),
    AI_EFFECT("4"),
    AI_AUDIO("5");

    companion object {

        /**
         * An unknown code such as "9" falls back to TextToVideo rather than failing.
         */
        fun fromValue(value: String) : ValmeDexCreatePageTaskType {
            return try {
                values().firstOrNull { it.value == value } ?: TextToVideo
            } catch (ex:Exception) {
                ex.printStackTrace()
                TextToVideo
            }
        }
        fun isAiAudio(value: String): Boolean {
            return value == AI_AUDIO.value
        }

        fun isVideoGeneration(value: String): Boolean {
            return value == ImageToVideo.value || value == TextToVideo.value || value == AI_EFFECT.value
        }
    }
}
