/*
 * Autolinking output: the React Native packages of the npm libraries the app links, the Twitter
 * sign-in bridge BridaDex and react-native-splash-screen. Each call returns a new list, so the host
 * can append its own packages after them.
 */
package com.facebook.react;

import com.bridadex.BridaDexPackage;
import java.util.ArrayList;
import java.util.Arrays;
import org.devio.rn.splashscreen.SplashScreenReactPackage;

public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new BridaDexPackage(),
      new SplashScreenReactPackage()
    ));
  }
}
