/*
 * Adds two animation extras to a login-page Intent: fade_in_from_bottom for entering and
 * fade_out_to_bottom for closing. LoginLauncher.launchKwaiAppLogin passes this shared instance.
 */
package com.velbeno.login.util;

import android.content.Intent;

import valmedex.ai.video.chat.R;

public final class KwaiAppLoginAnimationConfig implements LoginPageLauncher.AnimationConfig {
   public static final KwaiAppLoginAnimationConfig INSTANCE = new KwaiAppLoginAnimationConfig();

   @Override
   public final void applyAnimation(Intent intent) {
      intent.putExtra("start_enter_page_animation", R.anim.fade_in_from_bottom);
      intent.putExtra("activityCloseEnterAnimation", R.anim.fade_out_to_bottom);
   }
}
