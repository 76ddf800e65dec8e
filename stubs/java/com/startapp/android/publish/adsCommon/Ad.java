// Stand-in for the StartApp SDK: the common type of every StartApp ad object.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
