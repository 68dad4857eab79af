/*
 * Stand-in for the support-chat SDK's binders: Binder1/Binder2 call their listener with the
 * current values of one or two States and again on each change; a Binding ties the subscription
 * to a presenter, under a key or without one.
 */
package com.zoyi.channel.plugin.android.store.binder

import com.zoyi.channel.plugin.android.bind.BindAction
import com.zoyi.channel.plugin.android.store.State
import io.channel.plugin.android.base.presenter.BasePresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class Binding(private val disposable: Disposable) {
  fun bind(presenter: BasePresenter, key: BindAction? = null) = presenter.bind(key, disposable)
}

class Binder1<A>(private val a: State<A>) {
  fun bind(listener: (A?) -> Unit) = Binding(a.observe(listener))
}

class Binder2<A, B>(private val a: State<A>, private val b: State<B>) {
  fun bind(listener: (A?, B?) -> Unit): Binding {
    var bound = false
    val second = b.observe { if (bound) listener(a.get(), it) }
    bound = true
    return Binding(CompositeDisposable(a.observe { listener(it, b.get()) }, second))
  }
}
