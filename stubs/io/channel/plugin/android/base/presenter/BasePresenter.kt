/*
 * Stand-in for the support-chat SDK's presenter base: it holds the presenter's bindings. A new
 * binding under a key ends the one held under it; a key is running while its binding is live.
 */
package io.channel.plugin.android.base.presenter

import com.zoyi.channel.plugin.android.bind.BindAction
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BasePresenter {
  private val keyed = mutableMapOf<BindAction, Disposable>()
  private val unkeyed = CompositeDisposable()

  internal fun bind(key: BindAction?, disposable: Disposable) {
    if (key == null) unkeyed.add(disposable) else keyed.put(key, disposable)?.dispose()
  }

  protected fun isRunning(key: BindAction) = keyed[key]?.isDisposed == false
}
