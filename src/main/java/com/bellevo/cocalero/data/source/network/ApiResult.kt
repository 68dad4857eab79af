/*
 * Models the four outcomes of a network call: a value, an HTTP error, another failure, or
 * maintenance.
 */
package com.bellevo.cocalero.data.source.network

sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class UnexpectedError(val exception: Exception) : ApiResult<Nothing>()
    data class Error(val status: Int?, val message: String?) : ApiResult<Nothing>()
    object UnderMaintenanceError : ApiResult<Nothing>()
}
