package cache

/**
 * Where a list's first page is kept and for how many minutes: [key] while it may stand in for the
 * request, [degradeKey] while it may only show until the request answers.
 */
class CacheParams(
    val key: String,
    val freshMinutes: Long,
    val degradeKey: String,
    val degradeMinutes: Long
)
