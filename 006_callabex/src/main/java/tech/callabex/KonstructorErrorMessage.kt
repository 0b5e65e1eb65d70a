/*
 * Zero-argument function returning one fixed message string naming Any's Java class.
 */
package tech.callabex

class KonstructorErrorMessage : () -> String {
    override operator fun invoke(): String =
            "Error calling konstructor for type ${Any::class.java}"
}
