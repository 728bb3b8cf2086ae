package apimodel

import app.valmedex.model.BaseResponse

/** Answer of app/config/platform/config; no caller reads more than the envelope. */
class PlatformConfigResponse : BaseResponse()
