package event

/** Posted on the RxBus once the device's OAID has been read (it may be empty). */
class OaidReadyEvent
