package videoplayer.themeselectonview.playallvid.Adloaded;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The promo server's two calls: the promo JSON for a package, and a download count post.
 */
public interface modelservice {

    @GET("getdata")
    Call<String> getdata(@Query("package_name") String packageName);

    @FormUrlEncoded
    @POST("postdwn")
    Call<String> postdwn(@Field("package_name") String packageName);
}
