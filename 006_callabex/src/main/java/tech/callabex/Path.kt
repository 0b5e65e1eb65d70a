package tech.callabex

/** A dotted path such as `a.0.b`: a segment of digits is an [Idx], any other a [Key]. */
data class Path(val path: List<JsonDir>) : JsonNav {
    constructor(path: String) : this(path.split(".").map { if (it.isNotEmpty() && it.all(Char::isDigit)) Idx(it.toInt()) else Key(it) })
}
