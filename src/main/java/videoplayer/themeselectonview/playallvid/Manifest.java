/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for code.
 */
package videoplayer.themeselectonview.playallvid;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "videoplayer.themeselectonview.playallvid.permission.C2D_MESSAGE";
    }
}
