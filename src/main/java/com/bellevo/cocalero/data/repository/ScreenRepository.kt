/*
 * Sends screen-level actions (account change codes, blocking, chat groups, app lists, profile
 * images, logins, voice rooms) to ScreenApi and returns each raw response as text inside an
 * ApiResult. Methods that carry data first build a multipart form body with OkHttp's MultipartBody
 * builder and then run the API call inside safeApiCall. Methods without input call the API inside
 * safeApiCall directly. The only shared state is the two injected fields, and no method relies on
 * another having run first. Callers must parse the returned String themselves.
 */
package com.bellevo.cocalero.data.repository

import android.webkit.MimeTypeMap
import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.safeApiCall
import com.bellevo.cocalero.data.source.network.api.ScreenApi
import com.bellevo.cocalero.util.platform.util.DeviceInfo
import java.io.File
import java.net.URL
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ScreenRepository @Inject constructor() {
  /**
   * Field injection through lateinit means the injector must set both fields before any method
   * runs; otherwise Kotlin throws UninitializedPropertyAccessException on first access.
   */
  @Inject
  lateinit var api: ScreenApi
  /**
   * Supplies uniqueId, the device identifier sent by confirmAccountChangeCode,
   * thirdPartyAccountLogin and postLogin.
   */
  @Inject
  lateinit var deviceInfo: DeviceInfo

  /**
   * Requests a new code with no request body; the response text is passed back without any
   * parsing.
   */
  suspend fun createAccountChangeCode(): ApiResult<String> {
    return safeApiCall {
      api.createAccountChangeCode().string()
    }
  }

  suspend fun confirmAccountChangeCode(code: String): ApiResult<String> {
    // The code and this device's uniqueId are sent together as two form fields, so the request
    // always identifies the device that submits the code.
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("account_change_code[code]", code)
      this.addFormDataPart("account_change_code[device_uid]", deviceInfo.uniqueId)
    }.build()
    return safeApiCall {
      api.confirmAccountChangeCode(body).string()
    }
  }

  suspend fun fetchBlockUsers(id: Long): ApiResult<String> {
    return safeApiCall {
      api.fetchBlockUsers(id).string()
    }
  }
  
  suspend fun unblockUser(id: Long, toId: Long): ApiResult<String> {
    // Sends the same user_block[to_id] field that postBlockUser sends, as a query parameter,
    // since this endpoint is a GET.
    return safeApiCall {
      api.unblockUser(id, toId).string()
    }
  }

  suspend fun clearUnreadCount(userId: Long, chatGroupId: Long): ApiResult<String> {
    // userId travels in the form body, while chatGroupId goes to the API as a separate argument;
    // openChat and changeChatGroupNotification use the same split.
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("user_id", userId.toString())
    }.build()
    return safeApiCall {
      api.clearUnreadCount(chatGroupId, body).string()
    }
  }

  suspend fun openChat(userId: Long, chatGroupId: Long): ApiResult<String> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("user_id", userId.toString())
      // opened_chat is always the literal string "true", so this method cannot mark a chat as
      // unopened.
      this.addFormDataPart("chat_group_user[opened_chat]", "true")
    }.build()
    return safeApiCall {
      api.openChat(chatGroupId, body).string()
    }
  }
  suspend fun postInviteFriendToChatGroup(id: Long, toId: Long): ApiResult<String> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      val ids = "[$toId]"
      this.addFormDataPart("chat_group_user[user_ids]", ids)
    }.build()
    return safeApiCall {
      api.postInviteFriendToChatGroup(id, body).string()
    }
  }
  /**
   * This lookup and the two after it take the same pair of ids and differ only in which API method
   * they call.
   */
  suspend fun getInternalApps(chatGroupId: Long, chatGroupRoomId: Long): ApiResult<String> {
    return safeApiCall {
      api.getInternalApps(chatGroupId, chatGroupRoomId).string()
    }
  }
  suspend fun getExternalApps(chatGroupId: Long, chatGroupRoomId: Long): ApiResult<String> {
    return safeApiCall {
      api.getExternalApps(chatGroupId, chatGroupRoomId).string()
    }
  }
  suspend fun getPlayerCandidates(chatGroupId: Long, chatGroupRoomId: Long): ApiResult<String> {
    return safeApiCall {
      api.getPlayerCandidates(chatGroupId, chatGroupRoomId).string()
    }
  }

  suspend fun fetchDefaultCover(): ApiResult<String> {
    return safeApiCall {
      api.fetchDefaultCover().string()
    }
  }
  suspend fun createGroup(title: String, imageUri: String?, imagePath: String?, coverUri: String?, coverPath: String?): ApiResult<String> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("chat_group[name]", title)
      addImagePart("chat_group_user[image]", imageUri, imagePath)
      addImagePart("chat_group_user[cover]", coverUri, coverPath)
    }.build()
    return safeApiCall {
      api.createGroup(body).string()
    }
  }
  suspend fun editGroup(id: Long, title: String, imageUri: String?, imagePath: String?, coverUri: String?, coverPath: String?): ApiResult<String> {
    // Builds the same three fields as createGroup, while id is passed separately to the API to
    // select the group.
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("chat_group[name]", title)
      addImagePart("chat_group_user[image]", imageUri, imagePath)
      addImagePart("chat_group_user[cover]", coverUri, coverPath)
    }.build()
    return safeApiCall {
      api.editGroup(id, body).string()
    }
  }

  suspend fun fetchFreeRoomInvitationImage(id: Long): ApiResult<String> {
    return safeApiCall {
      api.fetchFreeRoomInvitationImage(id).string()
    }
  }
  suspend fun fetchUser(id: Long): ApiResult<String> {
    return safeApiCall {
      api.fetchUser(id).string()
    }
  }
  suspend fun searchUser(id: Long, query: String, offset: Int): ApiResult<String> {
    return safeApiCall {
      api.searchUser(id, query, offset).string()
    }
  }
  suspend fun postBlockUser(id: Long, toId: Long): ApiResult<String> {
    // Same field as unblockUser: toId is sent as decimal text, for example 42 becomes "42".
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("user_block[to_id]", toId.toString())
    }.build()
    return safeApiCall {
      api.postBlockUser(id, body).string()
    }
  }
  suspend fun deleteFriendShip(chatGroupId: Long): ApiResult<String> {
    return safeApiCall {
      api.deleteFriendShip(chatGroupId).string()
    }
  }
  suspend fun changeChatGroupNotification(chatGroupId: Long, userId: Long, notification: Boolean): ApiResult<String> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("user_id", userId.toString())
      // The notification flag is embedded in one text value, so true produces "{notification:
      // true}" next to the user_id field.
      this.addFormDataPart("chat_group_user", "{notification: $notification}")
    }.build()
    return safeApiCall {
      api.changeChatGroupNotification(chatGroupId, body).string()
    }
  }
  suspend fun postImage(uri: String, path: String, order: Int): ApiResult<String> {

    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      // The image goes as a file part, and order is sent as decimal text, for example 2
      // becomes "2".
      addImagePart("user_image[name]", uri, path)
      this.addFormDataPart("user_image[order]", order.toString())
    }.build()
    return safeApiCall {
      api.postImage(body).string()
    }
  }
  suspend fun updateProfile(id: Long, user: String, editUser: String): ApiResult<String> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("user", user)
      this.addFormDataPart("edit_user", editUser)
    }.build()
    return safeApiCall {
      api.updateProfile(id, body).string()
    }
  }
  suspend fun fetchPushNotificationSetting(id: Long): ApiResult<String> {
    return safeApiCall {
      api.fetchPushNotificationSetting(id).string()
    }
  }
  suspend fun thirdPartyAccountLogin(uid: String, accessToken: String, accessTokenSecret: String): ApiResult<String> {
    // The provider field is a fixed literal, so this method only logs in through that one
    // provider, and it sends the device uniqueId alongside the tokens.
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("third_party_account[uid]", uid)
      this.addFormDataPart("third_party_account[access_token]", accessToken)
      this.addFormDataPart("third_party_account[access_token_secret]", accessTokenSecret)
      this.addFormDataPart("third_party_account[provider]", "twitter")
      this.addFormDataPart("third_party_account[device_uid]", deviceInfo.uniqueId)
    }.build()

    return safeApiCall {
      api.thirdPartyAccountLogin(body).string()
    }
  }
  suspend fun postLogin(): ApiResult<String> {
    // The device uniqueId, sent as user[uid], is the only value in this login request.
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      this.addFormDataPart("user[uid]", deviceInfo.uniqueId)
    }.build()
    return safeApiCall {
      api.postLogin(body).string()
    }
  }
  suspend fun finishOnboarding(id: Long): ApiResult<String> {
    return safeApiCall {
      api.finishOnboarding(id).string()
    }
  }
  suspend fun updateVoiceRoom(id: Long, roomId: Long, name: String): ApiResult<String> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      // The name is wrapped in braces with no key, for example "Lobby" becomes "{Lobby}".
      this.addFormDataPart("chat_group_room", "{" + name + "}")
    }.build()
    return safeApiCall {
      api.updateVoiceRoom(id, roomId, body).string()
    }
  }
  suspend fun fetchCallResult(id: Long): ApiResult<String> {
    return safeApiCall {
      api.fetchCallResult(id).string()
    }
  }
  suspend fun updateDisclosureRange(id: Long, disclosureRange: String): ApiResult<String> {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
      // The range is embedded in one text value, for example "public" becomes "{disclosure_range:
      // public}".
      this.addFormDataPart("chat_group", "{" + "disclosure_range: " + disclosureRange + "}")
    }.build()
    return safeApiCall {
      api.updateDisclosureRange(id, body).string()
    }
  }

  /**
   * Adds the image as a file part read from path, or else from uri, as AuthRepository does; with
   * neither, no part is added.
   */
  private fun MultipartBody.Builder.addImagePart(name: String, uri: String?, path: String?) {
    val source = if (path?.isNotEmpty() == true) path else uri?.takeIf { it.isNotEmpty() } ?: return
    val type = MimeTypeMap.getSingleton()
      .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(source))?.toMediaTypeOrNull()
    val body = if (source == path) File(source).asRequestBody(type)
      else URL(source).openStream().readBytes().toRequestBody(type)
    addFormDataPart(name, source.substringAfterLast('/'), body)
  }
}
