/*
 * Holds the Gson-parsed catalog metadata response, pairing the catalog entry with its family data.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class AmazonCatalogMetadataResponse(
    @SerializedName("catalogMetadata")
    val catalogMetadata: CatalogMetadata,
    @SerializedName("family")
    val family: Family
)
