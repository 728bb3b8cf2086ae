package bottompopup

/** The "without watermark" row of the download popup: the same click as the watermark row's (closes, then downloads). */
typealias NoWatermarkItemClickListener = WatermarkItemClickListener
