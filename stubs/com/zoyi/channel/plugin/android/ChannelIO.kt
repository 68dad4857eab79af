/*
 * Stand-in for the support-chat SDK's entry point. initialize takes the language of the app's
 * locale into SettingsStore; the chat service it talks to is the in-memory ChatService.
 */
package com.zoyi.channel.plugin.android

import android.app.Application
import com.zoyi.channel.plugin.android.store.SettingsStore

object ChannelIO {
  fun initialize(application: Application) {
    SettingsStore.get().language.set(application.resources.configuration.locales[0].language)
  }
}
