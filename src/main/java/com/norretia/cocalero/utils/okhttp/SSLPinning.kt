/*
 * Builds an OkHttp certificate pinner with one SHA-256 public key hash for each of two hosts, so
 * connections to either host fail when no certificate in the chain matches.
 */
package com.norretia.cocalero.utils.okhttp

import okhttp3.CertificatePinner

fun createCertificatePinner(): CertificatePinner {
    return CertificatePinner.Builder().apply {
        this.add(
            "staging-v2.studio.example",
            "sha256/aR/JwgtnYnB3v/nbEvCRX3EKk12u4nGrzyfdaiNWwE0="
        )
        this.add(
            "api.studio.example",
            "sha256/KNX9FaUYNASZX3NXkq+C7uo25h0AJ85/mmCKBisO2Tg="
        )
    }.build()
}
