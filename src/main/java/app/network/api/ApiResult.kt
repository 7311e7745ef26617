/*
 * Declares an empty abstract generic base type with no members.
 */
package app.network.api

abstract class ApiResult<T>
