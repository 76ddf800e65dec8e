/*
 * Static helpers for files: getFileType feeds getExtension's lowercase result into
 * getExtensionType, which maps it to a numeric type. SerchFileVideoList uses that type to keep
 * video and audio files. Other helpers check names for reserved characters, replace the last
 * occurrence of a substring, format byte counts, tint a drawable and read the app's version name.
 */
package videoplayer.themeselectonview.playallvid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.Locale;

public class ThemeMyUtiles implements Constants {


    /**
     * True when the name contains any of nine characters: double quote, asterisk, slash, colon,
     * less-than, greater-than, question mark, backslash or vertical bar. A null name throws.
     */
    public static boolean isFilenamebad(String name) {
        if (name.contains("\"") || name.contains("*") || name.contains("/") || name.contains(":") || name.contains("<") || name.contains(">") || name.contains("?") || name.contains("\\") || name.contains("|")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the text after the last dot, lowercased: "Clip.Final.MP4" gives "mp4", and a name
     * with no dot gives null, which getExtensionType maps to 0.
     */
    public static String getExtension(String uri) {
        if (uri == null)
            return null;
        String extension = null;
        int dot = uri.lastIndexOf(".");
        if (dot != -1) {
            extension = uri.substring(dot + 1).toLowerCase();
        }
        return extension;
    }

    /**
     * Tints the icon resource with the color string returned for colorType, using SRC_IN so only
     * the icon's drawn pixels take the color and their transparency is kept. Color.parseColor
     * throws IllegalArgumentException if that string is not a color it can parse.
     */
    public static Drawable getColoredDrawable(Context context, int iconRes, int colorType) {

        String colorName = ColorDialogManager.getColorString(context, colorType);
        Drawable drawable = context.getResources().getDrawable(iconRes);
        if (drawable != null) {
            drawable.setColorFilter(Color.parseColor(colorName), PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    /**
     * Directories give 1 before the name is looked at, so a folder named "x.mp4" is still 1; any
     * other file is typed by its extension, so "a.MKV" gives 2 and a name with no dot gives 0.
     */
    public static int getFileType(File file) {
        if (file.isDirectory())
            return 1;

        return getExtensionType(getExtension(file.getName()));
    }


    // 2 video, 3 audio, 4 image, 5 document, 0 anything else
    @SuppressLint("PrivateResource")
    public static int getExtensionType(String extension) {
        if (extension == null)
            return 0;

        // Matching is exact and case-sensitive. Callers pass extensions already lowercased by
        // getExtension.
        switch (extension) {
            case "3gp":
                return 2;
            case "mkv":
                return 2;
            case "mp4":
                return 2;
            case"mp3":
                return 3;
            case"ogg":
                return 3;
            case"wav":
                return 3;
            case"rtttl":
                return 3;
            case"aac":
                return 3;
            case"imy":
                return 3;
            case"m4a":
                return 3;
            case"mid":
                return 3;
            case"ota":
                return 3;
            case"rtx":
                return 3;
            case"xmf":
                return 3;
            case"webm":
                return 2;
            case"gif":
                return 4;
            case"jpeg":
                return 4;
            case"jpg":
                return 4;
            case"png":
                return 4;
            case"eml":
                return 5;
            case"bmp":
                return 4;
            case"csv":
                return 5;
            case"doc":
                return 5;
            case"docm":
                return 5;
            case"docx":
                return 5;
            case"log":
                return 5;
            case"odp":
                return 5;
            case"ods":
                return 5;
            case"odt":
                return 5;
            case"pdf":
                return 5;
            case"pps":
                return 5;
            case"ppsm":
                return 5;
            case"ppsx":
                return 5;
            case"ppt":
                return 5;
            case"pptm":
                return 5;
            case"pptx":
                return 5;
            case"rtf":
                return 5;
            case"txt":
                return 5;
            case"xls":
                return 5;
            case"xlsm":
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Despite the parameter name, the search is literal text through lastIndexOf, not a regular
     * expression: replaceLast("a.mp4.mp4", ".mp4", ".mkv") gives "a.mp4.mkv". Text that lacks the
     * search string comes back unchanged.
     */
    public static String replaceLast(String text, String regex, String replacement) {
        int t = text.lastIndexOf(regex);
        if (t > -1) {
            text = text.substring(0, t) + replacement + text.substring(t + regex.length(), text.length());
        }

        return text;
    }

    /**
     * Moves up a unit only once the value passes 1000, but divides by 1024 per step, and always
     * prints one decimal in US format. So 1000 gives "1000.0 B" and 1536 gives "1.5 KB". 1,048,576
     * gives 1024 KB, which passes 1000 and so becomes "1.0 MB". GB is the largest unit.
     */
    public static String getFileSize(long size) {
        final String[] units = new String[]{"B", "KB", "MB", "GB"};
        float temp = size;
        String string = units[0];
        if (size > 1000) {
            string = units[1];
            temp = size / 1024f;
            if (temp > 1000) {
                string = units[2];
                temp = size / 1024f / 1024f;
                if (temp > 1000) {
                    string = units[3];
                    temp = size / 1024f / 1024f / 1024f;
                }
            }
        }
        return String.format(Locale.US, "%.1f ", temp) + string;
    }

    /**
     * Reads versionName from the package info of this app's own package; if the lookup fails, the
     * result stays an empty string.
     */
    public static String getVersionName(Context mContext) {
        String versionName = "";
        try {
            PackageManager packageManager = mContext.getPackageManager();
            versionName = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Works on a path string and never checks for a directory, so it can't return 1; the extension
     * is whatever follows the path's last dot.
     */
    public static int getFileType(String path) {
        String ext = getExtension(path);
        return getExtensionType(ext);
    }
}
