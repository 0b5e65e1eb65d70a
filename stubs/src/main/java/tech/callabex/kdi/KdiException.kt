// Stand-in for the maker's kdi dependency-injection library: only what callabex calls.
package tech.callabex.kdi

class KdiException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
