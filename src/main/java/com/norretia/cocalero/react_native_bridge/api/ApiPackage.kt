/*
 * Registers the app's React Native bridge modules. React Native calls createNativeModules with the
 * application context and receives one new instance of every API module, all built from that same
 * context. No native views are exported.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class ApiPackage: ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            AppModule(reactContext),
            AuthModule(reactContext),
            ChatGroupModule(reactContext),
            ClientConfigModule(reactContext),
            ContentModule(reactContext),
            InitializeModule(reactContext),
            RegisterModule(reactContext),
            UserModule(reactContext),

            WebSocketModule(reactContext),
            ScreenModule(reactContext),
            WordWolfModule(reactContext),
            TimelineModule(reactContext),
            TotalCallTimeModule(reactContext),
            SentInvitationModule(reactContext),
            RegisterGameModule(reactContext),
            VideoModule(reactContext),
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // An empty list means this package adds no UI components, only callable modules.
        return listOf()
    }
}
