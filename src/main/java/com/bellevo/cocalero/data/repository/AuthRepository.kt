/*
 * Builds account requests for AuthApi. createUser assembles a multipart form from profile fields,
 * the credentials of one social provider, an optional image and an optional inviter, while the
 * other methods pass straight through. Each call reads the response body as text inside
 * safeApiCall. The api and deviceInfo fields are field-injected and must be set before any call.
 */
package com.bellevo.cocalero.data.repository

import android.content.Context
import android.webkit.MimeTypeMap
import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.safeApiCall
import com.bellevo.cocalero.data.source.network.api.AuthApi
import com.bellevo.cocalero.util.platform.util.DeviceInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.net.URL
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AuthRepository @Inject constructor(@ApplicationContext private val context: Context) {

    @Inject
    lateinit var api: AuthApi

    @Inject
    lateinit var deviceInfo: DeviceInfo

    /**
     * Lookups run from MIME type back to extension and return the first matching key in
     * declaration order. So image/jpeg yields jpg and image/png yields png, and the uppercase keys
     * are never returned.
     */
    private val extensionMimeTypeMap = mapOf(
        "jpg" to "image/jpeg",
        "JPG" to "image/jpeg",
        "JPEG" to "image/jpeg",
        "png" to "image/png",
        "PNG" to "image/png",
        "mp4" to "video/mp4",
        "mov" to "video/quicktime",
        "ts" to "video/MP2T",
        "m3u8" to "application/x-mpegURL"
    )

    suspend fun createUser(
        name: String,
        gender: String,
        uniqueId: String,
        description: String,
        screenName: String,
        provider: String,
        image: Map<String, String>,
        twitter: Map<String, String>?,
        facebook: Map<String, Any>?,
        line: Map<String, String>?,
        inviterId: String?
    ): ApiResult<String> {
        // Request Body
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        bodyBuilder.addFormDataPart("user[name]", name)
        // The gender part is always sent, and the value none becomes an empty value.
        if (gender != "none") {
            bodyBuilder.addFormDataPart("user[gender]", gender)
        } else {
            bodyBuilder.addFormDataPart("user[gender]", "")
        }
        bodyBuilder.addFormDataPart("user[unique_id]", uniqueId)
        bodyBuilder.addFormDataPart("user[uid]", deviceInfo.getUniqueId())
        bodyBuilder.addFormDataPart("user[description]", description)
        bodyBuilder.addFormDataPart("user[twitter_id]", screenName)
        // Only the credentials matching provider are added. Each value is cast to String, so a
        // missing or differently typed entry throws before any request is built.
        if (provider == "twitter" && twitter != null) {
            bodyBuilder.addFormDataPart("user[twitter_attributes][uid]", twitter["uid"] as String)
            bodyBuilder.addFormDataPart(
                "user[twitter_attributes][access_token]",
                twitter["accessToken"] as String
            )
            bodyBuilder.addFormDataPart(
                "user[twitter_attributes][access_token_secret]",
                twitter["accessTokenSecret"] as String
            )
        }
        if (provider == "facebook" && facebook != null) {
            bodyBuilder.addFormDataPart(
                "user[facebook_attributes][uid]",
                facebook["uid"] as String
            )
            bodyBuilder.addFormDataPart(
                "user[facebook_attributes][fb_access_token]",
                facebook["accessToken"] as String
            )
            // The expiry must arrive as a Double and is truncated to a whole number, e.g. 1.5E9
            // becomes 1500000000.
            bodyBuilder.addFormDataPart(
                "user[facebook_attributes][access_token_expire]",
                (facebook["accessTokenExpire"] as Double).toInt().toString()
            )
        }
        if (provider == "line" && line != null) {
            bodyBuilder.addFormDataPart(
                "user[line_attributes][access_token]",
                line["accessToken"] as String
            )
        }
        // A non-empty path takes precedence over uri, and with neither no image parts are sent.
        if (image["path"]?.isNotEmpty() == true) {
            val filePath = image["path"]
            // An empty or missing type falls back to the type mapped from the path's extension. If
            // that is unknown too, the part gets no media type and an empty file name.
            val contentType = if (image["type"]?.isNotEmpty() == true) {
                image["type"]
            } else {
                getMimeTypeByFilePath(filePath)
            }
            val file = File(filePath)
            bodyBuilder.addFormDataPart(
                "user[user_images_attributes][][name]",
                generateFileNameByContentType(contentType),
                file.asRequestBody(contentType?.toMediaTypeOrNull())
            )
            bodyBuilder.addFormDataPart("user[user_images_attributes][][order]", "1")
        } else if (image["uri"]?.isNotEmpty() == true) {
            val fileUri = image["uri"]!!
            // Here type is used whenever the key is present, and only an absent key falls back to
            // the URI's extension.
            val contentType = image["type"] ?: getMimeTypeByFilePath(fileUri)
            // The URI must parse as a java.net.URL, and its whole content is read into memory
            // before being added as a part; the stream is closed once read.
            val stream = URL(fileUri).openStream()
            bodyBuilder.addFormDataPart(
                "user[user_images_attributes][][name]",
                generateFileNameByContentType(contentType),
                stream.use { it.readBytes() }.toRequestBody(contentType?.toMediaTypeOrNull())
            )
            bodyBuilder.addFormDataPart("user[user_images_attributes][][order]", "1")
        }
        if (inviterId != null) {
            bodyBuilder.addFormDataPart("user[inviter][id]", inviterId)
        }
        val body = bodyBuilder.build()
        return safeApiCall { api.createUser(body).string() }
    }

    suspend fun deleteUser(): ApiResult<String> {
        return safeApiCall { api.deleteUser().string() }
    }

    suspend fun initUser(id: Int): ApiResult<String> {
        return safeApiCall { api.initUser(id).string() }
    }

    suspend fun fetchUniqueIdCandidate(): ApiResult<String> {
        return safeApiCall { api.fetchUniqueIdCandidate().string() }
    }

    /**
     * Joins the major type and the mapped extension, e.g. video/mp4 gives video.mp4 and
     * application/x-mpegURL gives application.m3u8. A null or unmapped type gives an empty name.
     */
    private fun generateFileNameByContentType(contentType: String?): String {
        if (contentType == null) {
            return ""
        }
        val extension = getExtensionFromMimeType(contentType)
        return if (extension != null) {
            contentType.split('/').first() + "." + extension
        } else {
            ""
        }
    }

    private fun getExtensionFromMimeType(mimeType: String): String? {
        for (entry in extensionMimeTypeMap.entries) {
            if (entry.value == mimeType) {
                return entry.key
            }
        }
        return null
    }

    /**
     * Takes the extension from the path or URL string and asks Android's MimeTypeMap for its type,
     * e.g. /sdcard/a.png gives image/png, while unknown extensions give null.
     */
    private fun getMimeTypeByFilePath(filePath: String?): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
