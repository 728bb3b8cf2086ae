package com.velbeno.gifshow.valmedex.common.event

/** Posted when the user's profile changed on the server and must be fetched again. */
class ValmeDexUserInfoUpdateEvent
