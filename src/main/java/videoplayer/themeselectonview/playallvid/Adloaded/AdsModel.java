/*
 * Holds one promoted app's name, icon and package name as plain mutable fields. A new instance has
 * all three set to null until its setters run, which is how the exit test fills
 * AppAdDetails.adsModels by hand.
 */
package videoplayer.themeselectonview.playallvid.Adloaded;

/**
 * One promoted app from the promo server's "data" list.
 */
public class AdsModel {
    private String appName;
    private String appIcon;
    private String appPackageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
