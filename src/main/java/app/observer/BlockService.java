/*
 * Retrofit service whose methods return the whole Retrofit Response inside an RxJava Observable,
 * so callers see status and headers as well as the body.
 */
package app.observer;

import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;
import com.fenrerex.tvhome.model.HomeBlock;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface BlockService {

    @GET("/api/edu/home")
    Observable<Response<HomeBlock<DisplayItem>>> requestHomeTabDataByMenuId(@Query("menu") String menuId);

    @GET
    Observable<Response<Block<DisplayItem>>> requestBlockDataByUrl(@Url String fullURL,@HeaderMap Map<String, String> headers);
}
