/*
 * Exposes the sign-in module to React Native. getModule builds a BridaDexModule only
 * when asked for its NAME. The info provider describes that single module as lazily created, not
 * overridable, declaring constants, and bridge-based rather than a TurboModule.
 */
package com.bridadex

import com.facebook.react.TurboReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class BridaDexPackage : TurboReactPackage() {
  /**
   * Any other name yields null, so this package supplies no other module.
   */
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == BridaDexModule.NAME) {
      BridaDexModule(reactContext)
    } else {
      null
    }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider = ReactModuleInfoProvider {
    hashMapOf<String, ReactModuleInfo>().apply {
      put(
        BridaDexModule.NAME,
        ReactModuleInfo(
          /* name = */ BridaDexModule.NAME,
          /* className = */ BridaDexModule.NAME,
          /* canOverrideExistingModule = */ false,
          /* needsEagerInit = */ false,
          /* hasConstants = */ true,
          /* isCxxModule = */ false,
          /* isTurboModule = */ false
        )
      )
    }
  }
}
