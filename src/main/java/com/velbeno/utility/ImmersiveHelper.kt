package com.velbeno.utility

/** The status bar helper an immersive activity may hold (BaseImmersiveActivity.statusBarHelper). */
class ImmersiveHelper
