/* Stand-in for Facebook's SoLoader: on the JVM there are no native libraries to prepare, so init does nothing. */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  public static void init(Context context, ExternalSoMapping externalSoMapping) {}
}
