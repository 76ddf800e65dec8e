package videoplayer.themeselectonview.playallvid;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class ColorDialogManager {

    /**
     * The colour saved under "key_color_type_" + type, as "#AARRGGBB" for Color.parseColor. When
     * none is saved, type 10 (seek bar progress) takes default_action_bar and every other type is
     * white, so icons and texts stay visible on the player's dark screen.
     */
    public static String getColorString(Context context, int type) {
        int defaultColor = type == 10 ? context.getResources().getColor(R.color.default_action_bar) : Color.WHITE;
        int color = PreferenceManager.getDefaultSharedPreferences(context).getInt("key_color_type_" + type, defaultColor);
        return String.format("#%08X", color);
    }
}
