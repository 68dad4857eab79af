/*
 * An IOException with a fixed message, which safeApiCall turns into UnderMaintenanceError.
 */
package com.bellevo.cocalero.data.source.network

import java.io.IOException

class UnderMaintenanceException : IOException() {
    override val message: String = "maintenance"
}
