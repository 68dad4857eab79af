/*
 * Stand-in for the Agora RTC SDK's screen-capture helper that takes the notification shown while
 * the screen is captured.
 */
package io.agora.rtc2.extensions;

import android.app.Notification;

public class MediaProjectionMgr {
    public interface ConfigFactory {
        Notification getNotification();
    }

    private static volatile ConfigFactory configFactory;

    public static void setConfigFactory(ConfigFactory factory) {
        configFactory = factory;
    }

    public static ConfigFactory getConfigFactory() {
        return configFactory;
    }
}
