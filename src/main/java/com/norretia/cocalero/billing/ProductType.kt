/*
 * Says whether a billing product is consumable or can be bought once.
 */
package com.norretia.cocalero.billing

enum class ProductType {

    /** Product which can be purchased many times.
     * */
    CONSUMABLE,

    /** Product which can be purchased only once.
     * */
    NON_CONSUMABLE
}
