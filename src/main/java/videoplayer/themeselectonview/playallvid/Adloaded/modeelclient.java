package videoplayer.themeselectonview.playallvid.Adloaded;

/**
 * Where the promo server listens: this machine, where stubs/server/promo/PromoServer.java stands
 * in for it.
 */
public class modeelclient {
    public static String BASE_URL = "http://localhost:8090/";
}
