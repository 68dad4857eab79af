/*
 * Wraps a single Catalog under the JSON key "catalog" for Gson parsing.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class CatalogMetadata(
    @SerializedName("catalog")
    val catalog: Catalog
)
