/*
 * Holds global static settings: a store link, a show flag that starts true, and an empty string.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

public class Const {

    public static String MoreApp = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static boolean isShow = true;
    public static String isadd ="";
}
