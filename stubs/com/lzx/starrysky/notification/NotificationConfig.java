// Stand-in for StarrySky's NotificationConfig.
package com.lzx.starrysky.notification;

/** What the playing notification opens. */
public class NotificationConfig {

    /** Class name of the activity the notification opens. */
    public final String targetClass;

    public NotificationConfig(Builder builder) {
        this.targetClass = builder.targetClass;
    }

    public static class Builder {

        /** Class name of the activity the notification opens. */
        public String targetClass;
    }
}
