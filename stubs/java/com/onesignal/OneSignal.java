// Stand-in for the OneSignal push SDK: startInit(context).init() does nothing; no push service.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static final class Builder {
        Builder() {
        }

        public void init() {
        }
    }
}
