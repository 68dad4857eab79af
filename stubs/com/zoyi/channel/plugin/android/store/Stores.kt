/*
 * Stand-in for the support-chat SDK's stores: each holds States that tell their binders of every
 * change of value.
 */
package com.zoyi.channel.plugin.android.store

import com.zoyi.channel.plugin.android.enumerate.SocketStatus
import com.zoyi.channel.plugin.android.model.rest.User
import io.channel.plugin.android.model.api.Channel
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList

class State<T>(private var value: T?) {
  private val listeners = CopyOnWriteArrayList<(T?) -> Unit>()

  fun get() = value

  fun set(value: T?) {
    if (value == this.value) return
    this.value = value
    listeners.forEach { it(value) }
  }

  /** Tells the listener the current value now and every later one. */
  fun observe(listener: (T?) -> Unit): Disposable {
    listeners.add(listener)
    listener(value)
    return Disposable.fromAction { listeners.remove(listener) }
  }
}

class UserStore private constructor() {
  val user = State<User>(null)

  companion object {
    private val store = UserStore()
    @JvmStatic fun get() = store
  }
}

class BotStore private constructor() {
  val defaultBotId = State<String>(null)

  companion object {
    private val store = BotStore()
    @JvmStatic fun get() = store
  }
}

class ChannelStore private constructor() {
  val channel = State<Channel>(null)

  companion object {
    private val store = ChannelStore()
    @JvmStatic fun get() = store
  }
}

class SocketStore private constructor() {
  val socketState = State(SocketStatus.DISCONNECTED)

  companion object {
    private val store = SocketStore()
    @JvmStatic fun get() = store
  }
}

class SettingsStore private constructor() {
  val language = State<String>(null)

  companion object {
    private val store = SettingsStore()
    @JvmStatic fun get() = store
  }
}
