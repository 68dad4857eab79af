/*
 * Gson-mapped JSON wrapper whose single field comes from the "catalog" key.
 */
package com.norretia.cocalero.react_native_bridge.amazon_prime_video.entity

import com.google.gson.annotations.SerializedName

data class TvAncestor(
    @SerializedName("catalog")
    val catalog: TvAncestorCatalog,
)
