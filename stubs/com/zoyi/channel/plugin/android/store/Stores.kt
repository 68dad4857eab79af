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

object UserStore {
  val user = State<User>(null)

  fun get() = this
}

object BotStore {
  val defaultBotId = State<String>(null)

  fun get() = this
}

object ChannelStore {
  val channel = State<Channel>(null)

  fun get() = this
}

object SocketStore {
  val socketState = State(SocketStatus.DISCONNECTED)

  fun get() = this
}

object SettingsStore {
  val language = State<String>(null)

  fun get() = this
}
