/*
 * Exposes a sign-in-and-update call whose body performs no work.
 */
package com.norretia.cocalero.utils

class AppDistributionWrapper {
    fun signInAndUpdate() {
    }
}
