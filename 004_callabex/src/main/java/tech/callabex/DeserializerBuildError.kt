/*
 * Sealed root of the failures deserializer reports while checking a class.
 */
package tech.callabex

sealed class DeserializerBuildError
