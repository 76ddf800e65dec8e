// Stand-in for the Facebook Audience Network SDK: initialize() only tells the listener (at once)
// that this is a stand-in (isSuccess() false); isInitialized() is true from then on.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            // The flag is set whatever the result, so isInitialized() is true even though every
            // InitResult this stub gives reports isSuccess() false.
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult(false,
                        "Audience Network stand-in: no ads are served"));
            }
        }
    }
}
