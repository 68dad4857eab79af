/* Stand-in for SoLoader's ExternalSoMapping: maps a native library name to the library that holds it. */
package com.facebook.soloader;

public interface ExternalSoMapping {
  String mapLibName(String libraryName);
}
