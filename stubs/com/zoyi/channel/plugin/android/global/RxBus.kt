/*
 * Stand-in for the support-chat SDK's event bus: live (socket) events sent to it reach every
 * presenter bound to it.
 */
package com.zoyi.channel.plugin.android.global

import com.zoyi.channel.plugin.android.bind.BindAction
import com.zoyi.channel.plugin.android.store.binder.Binding
import io.channel.plugin.android.base.presenter.BasePresenter
import io.reactivex.rxjava3.subjects.PublishSubject

object RxBus {
  private val bus = PublishSubject.create<Any>().toSerialized()

  fun send(event: Any) = bus.onNext(event)

  fun bind(listener: (Any) -> Unit, presenter: BasePresenter, key: BindAction) =
    Binding(bus.subscribe { listener(it) }).bind(presenter, key)
}
