/* Stand-in for React Native's ReactHost: the new-architecture face of a host; here it shows its ReactNativeHost's context. */
package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

public interface ReactHost {
  ReactContext getCurrentReactContext();
}
