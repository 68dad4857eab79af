/*
 * Reads this install's identity from the platform: the device's ANDROID_ID as unique id, and the
 * package name, version name and version code from the PackageManager, whose PackageInfo is fetched
 * once, on first use. Hilt builds it from the application context; bridge modules build it from
 * their React context.
 */
package com.bellevo.cocalero.util.platform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import androidx.core.content.pm.PackageInfoCompat;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Inject;

public class DeviceInfo {
  private final Context context;
  private volatile PackageInfo packageInfo;

  @Inject
  public DeviceInfo(@ApplicationContext Context context) {
    this.context = context;
  }

  public String getUniqueId() {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public String getPackageName() {
    return context.getPackageName();
  }

  public String getVersionName() {
    return getPackageInfo().versionName;
  }

  public long getVersionCode() {
    return PackageInfoCompat.getLongVersionCode(getPackageInfo());
  }

  private PackageInfo getPackageInfo() {
    if (packageInfo == null) {
      try {
        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
        throw new IllegalStateException(e);
      }
    }
    return packageInfo;
  }
}
