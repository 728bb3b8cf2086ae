/*
 * Maps each task kind to the type string that task records carry, and groups those strings through
 * companion checks that use exact equality. The groups overlap and leave gaps: AI_EFFECT is both a
 * video and an AI-effect type, while IMG_OUT_PAINGTING and AI_MODEL fall under none of the groups.
 */
package com.velbeno.gifshow.valmedex.model

enum class ValmeDexTaskType(val value: String) {

    /// 视频延长
    EXTENT_VIDEO("m2v_extend_video"),

    //图生视频 高品质
    IMG_2_VIDEO_HQ("m2v_img2video_hq"),

    //图生视频
    IMG_2_VIDEO("m2v_img2video"),

    //文生视频 高品质
    TXT_2_VIDEO_HQ("m2v_txt2video_hq"),

    //文生视频
    TXT_2_VIDEO("m2v_txt2video"),

    //唇形同步
    VIDEO_LIP_SYNC("m2v_video_lip_sync"),

    //AI特效
    AI_EFFECT("m2v_img2video_se_hq"),

    //视频配乐
    VIDEO_ADD_AUDIO("kwave_video_add_audio"),

    //文生音效
    TXT_2_AUDIO("kwave_txt2audio"),

    //文生图 AI画图
    TXT_2_IMG("mmu_txt2img_aiweb"),

    //图生图
    IMG_2_IMG("mmu_img2img_aiweb"),

    //服装模特 AI试衣
    IMG_OUT_PAINGTING("vcg_outpainting_aitryon"),

    //增强画质
    IMG_UPSCALE("mmu_image_upscale_aiweb"),

    //训练
    AI_MODEL("mmu_txt2img_model");

    companion object {
        /**
         * Matches only the exact string, so an unknown type returns false from every check.
         */
        fun isAiEffectType(type: String): Boolean {
            return type == AI_EFFECT.value
        }

        /**
         * Only the two kwave entries qualify.
         */
        fun isAudioType(type: String): Boolean {
            if (type == TXT_2_AUDIO.value || type == VIDEO_ADD_AUDIO.value) {
                return true
            }
            return false
        }

        fun isExtendVideoType(type: String): Boolean {
            return type == EXTENT_VIDEO.value
        }

        fun isImageType(type: String): Boolean {
            if (type == TXT_2_IMG.value || type == IMG_2_IMG.value || type == IMG_UPSCALE.value) {
                return true
            }
            return false
        }

        fun isVideoType(type: String): Boolean {
            // Every m2v entry qualifies, AI_EFFECT included; any difference in case or spacing
            // gives false.
            if (type == EXTENT_VIDEO.value || type == IMG_2_VIDEO_HQ.value || type == IMG_2_VIDEO.value ||
                    type == TXT_2_VIDEO_HQ.value || type == TXT_2_VIDEO.value || type == VIDEO_LIP_SYNC.value || type == AI_EFFECT.value) {
                return true
            }
            return false
        }

    }

}
