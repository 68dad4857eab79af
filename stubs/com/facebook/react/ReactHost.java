/* Stand-in for React Native's ReactHost: the new-architecture face of a host; the app only hands one out, so it has no members here. */
package com.facebook.react;

public interface ReactHost {}
