/*
 * Starts the Facebook Audience Network SDK unless it is already initialized. A new instance of
 * this class is the init listener, and its callback logs the SDK's result message under the
 * FBAudienceNetwork tag.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AdAudienceNetworks implements AudienceNetworkAds.InitListener {

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }

    public static void initialize(Context context) {

        // Safe to call more than once: the isInitialized check means a repeat call starts nothing.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AdAudienceNetworks())
                    .initialize();
        }
    }
}
