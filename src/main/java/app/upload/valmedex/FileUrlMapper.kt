package app.upload.valmedex

import av1.o_2
import gv1.b_2

object FileUrlMapper : o_2<String, Any> {
    /**
     * Returns Any, so callers must cast to whatever requestByFileUrl returns.
     */
    override fun apply(fileUrl: String): Any {
        return ValmedexApiFactory.service.requestByFileUrl(fileUrl)
            .subscribeOn(b_2.c());
    }
}
