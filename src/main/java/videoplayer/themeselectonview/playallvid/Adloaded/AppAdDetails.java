/*
 * Holds process-wide mutable ad settings as static fields: one shared list of AdsModel entries and
 * string slots for banners, packages and placements. All the strings start empty. Nothing here
 * loads or checks them, so readers see empty strings until other code assigns values.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

import java.util.ArrayList;

public class AppAdDetails {
    /**
     * This is one list shared by reference, so an add from any class is seen by every reader.
     */
    public static ArrayList<AdsModel> adsModels = new ArrayList<>();
    public static String banner_icon = "";
    public static String Appbannerpackage = "";
    public static String bannerfull_icon = "";
    public static String Appbannerfullpackage = "";
    public static String startapp_id = "";
    public static String fb_inter = "";
    public static String fb_inter2 = "";
    public static String fb_inter3 = "";
    public static String fb_inter4 = "";
    public static String fb_inter5 = "";
    public static String fb_native = "";
    public static String fb_native3 = "";
    public static String fb_native4 = "";
    public static String fb_nativebanner = "";
    public static String fb_nativebanner2 = "";
    public static String fb_banner = "";
    public static String fb_banner2 = "";
}
