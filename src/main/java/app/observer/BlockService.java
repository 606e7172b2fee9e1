package app.observer;

import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;
import com.fenrerex.tvhome.model.HomeBlock;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;

import api.ApiParam;
import api.ApiPath;
import api.HeaderMap;
import api.Url;

public interface BlockService {

    /**
     * Home tab data, selected by menu id sent as the menu parameter.
     */
    @ApiPath("/api/edu/home")
    Observable<Response<HomeBlock<DisplayItem>>> requestHomeTabDataByMenuId(@ApiParam("menu") String menuId);

    @ApiPath
    Observable<Response<Block<DisplayItem>>> requestBlockDataByUrl(@Url String fullURL,@HeaderMap Map<String, String> headers);
}
