package videoplayer.themeselectonview.playallvid;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The device's content resolver under Robolectric, as on a device: a URI with no content, file or
 * resource scheme has no provider, so opening it throws FileNotFoundException.
 */
@Implements(ContentResolver.class)
public class DeviceContentResolver extends ShadowContentResolver {
    @Override
    @Implementation
    protected InputStream openInputStream(Uri uri) throws FileNotFoundException {
        String scheme = uri.getScheme();
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) && !ContentResolver.SCHEME_FILE.equals(scheme)
                && !ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            throw new FileNotFoundException("No content provider: " + uri);
        }
        return super.openInputStream(uri);
    }
}
