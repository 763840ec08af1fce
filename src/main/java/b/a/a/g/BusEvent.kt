package b.a.a.g

/** An EventBus message: its key names what data holds. */
class BusEvent(val key: String, val data: Any?)
