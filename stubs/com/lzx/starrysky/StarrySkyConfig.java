// Stand-in for StarrySky's StarrySkyConfig.
package com.lzx.starrysky;

import java.util.ArrayList;

/** The player's configuration, made from a builder. */
public class StarrySkyConfig {

    /** The settings. */
    public final Builder settings;

    public StarrySkyConfig(Builder builder) {
        settings = new Builder();
        settings.isOpenNotification = builder.isOpenNotification;
        settings.notificationConfig = builder.notificationConfig;
        settings.isOpenCache = builder.isOpenCache;
        settings.interceptors.addAll(builder.interceptors);
        settings.imageLoaderStrategy = builder.imageLoaderStrategy;
        settings.cache = builder.cache;
        if (settings.isOpenCache && settings.cache == null) {
            settings.cache = new com.lzx.starrysky.cache.ExoCache();
        }
    }

    public static class Builder {

        /** Show a notification while a song is loaded. */
        public boolean isOpenNotification;
        /** What the notification opens. */
        public com.lzx.starrysky.notification.NotificationConfig notificationConfig;
        /** Check stream URLs kept from earlier plays before they are reused. */
        public boolean isOpenCache;
        /** The check used when isOpenCache is on. */
        public com.lzx.starrysky.cache.ICache cache;
        /** Interceptors, in order. */
        public final ArrayList<com.lzx.starrysky.intercept.StarrySkyInterceptor> interceptors = new ArrayList<>();
        /** Cover loader. */
        public com.lzx.starrysky.imageloader.ImageLoaderStrategy imageLoaderStrategy;

        public Builder() {
        }

        /** Starts from the settings of a configuration. */
        public Builder(StarrySkyConfig config) {
            isOpenNotification = config.settings.isOpenNotification;
            notificationConfig = config.settings.notificationConfig;
            isOpenCache = config.settings.isOpenCache;
            cache = config.settings.cache;
            interceptors.addAll(config.settings.interceptors);
            imageLoaderStrategy = config.settings.imageLoaderStrategy;
        }
    }
}
