/*
 * Groups the string identifiers for billing events and actions: two event names, a log action, and
 * nested groups for billing-manager states and purchase outcomes.
 */
package com.norretia.cocalero.react_native_bridge.billing

object BillingConstants {
    const val EVENT = "billing_event"
    const val LOG_EVENT = "billing_log_event"

    object Actions {
        const val LOG = "billing_log_action"

        object Manager {
            const val SETUP_SUCCESS = "setup_success"
            const val UN_ACKNOWLEDGE = "un_acknowledge"
        }

        /**
         * There is one action per purchase result. Listeners match on these exact values, so
         * renaming one changes what they receive.
         */
        object Purchase {
            const val SUCCESS = "purchase_success"
            const val CANCELED = "purchase_canceled"
            const val ALREADY_OWNED = "purchase_already_owned"
            const val PENDING = "purchase_pending"
            const val ERROR = "purchase_error"
            const val SERVICE_UNAVAILABLE = "purchase_service_unavailable"
        }
    }
}
