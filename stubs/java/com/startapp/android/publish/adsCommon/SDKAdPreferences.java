// Stand-in for the StartApp SDK: targeting preferences; the values are ignored (no ads are served).
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {

    public enum Gender { MALE, FEMALE }

    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
