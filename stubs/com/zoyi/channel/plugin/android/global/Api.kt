/*
 * Stand-in for the support-chat SDK's REST calls, answered by the in-memory ChatService. A call
 * runs on the main looper's next turn (as a response would arrive) and stays running until then.
 */
package com.zoyi.channel.plugin.android.global

import android.os.Handler
import android.os.Looper
import com.zoyi.channel.plugin.android.store.binder.Binding
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object Api {
  fun getUserChats(sortOrder: String, since: String?, limit: Int) =
    ApiCall { ChatService.getUserChats(sortOrder, since, limit) }

  fun readAll() = ApiCall { ChatService.readAll() }

  fun leaveUserChat(chatId: String) = ApiCall { ChatService.leaveUserChat(chatId) }
}

class ApiCall<T : Any>(private val request: () -> T) {
  private var errorListener: (Throwable) -> Unit = {}
  private var completeListener: () -> Unit = {}

  fun onError(listener: (Throwable) -> Unit) = apply { errorListener = listener }

  /** Runs after the call ends, with or without success. */
  fun onComplete(listener: () -> Unit) = apply { completeListener = listener }

  fun call(onSuccess: (T) -> Unit = {}) = Binding(
    Single.fromCallable { request() }
      .subscribeOn(main)
      .subscribe({ onSuccess(it); completeListener() }, { errorListener(it); completeListener() })
  )

  fun callWithoutResult(onSuccess: () -> Unit) = call { onSuccess() }

  private companion object {
    val main = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
  }
}
