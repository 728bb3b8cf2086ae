package com.velbeno.gifshow.valmedex.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The task type string decides whether a work is shown and saved as a video, an image or audio. */
class ValmeDexTaskTypeTest {
    @Test
    fun taskTypeStringsFallIntoTheirKinds() {
        assertTrue(ValmeDexTaskType.isVideoType("m2v_img2video"))
        assertTrue(ValmeDexTaskType.isVideoType(ValmeDexTaskType.AI_EFFECT.value))
        assertTrue(ValmeDexTaskType.isAiEffectType("m2v_img2video_se_hq"))
        assertFalse(ValmeDexTaskType.isVideoType(ValmeDexTaskType.TXT_2_AUDIO.value))
        assertTrue(ValmeDexTaskType.isAudioType("kwave_video_add_audio"))
        assertTrue(ValmeDexTaskType.isImageType("mmu_img2img_aiweb"))
        assertFalse(ValmeDexTaskType.isImageType(ValmeDexTaskType.AI_MODEL.value))
        assertFalse(ValmeDexTaskType.isVideoType("M2V_IMG2VIDEO"))
    }
}
