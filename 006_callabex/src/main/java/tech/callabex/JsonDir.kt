/*
 * Sealed marker interface with no members, implemented by Idx among its permitted types.
 */
package tech.callabex

sealed interface JsonDir
