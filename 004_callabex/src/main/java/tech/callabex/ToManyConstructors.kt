/*
 * A singleton build error with no data, so every use shares one instance.
 */
package tech.callabex

object ToManyConstructors: DeserializerBuildError()
