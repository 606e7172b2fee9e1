/*
 * Creates a BlockService from the shared HttpManager and returns its Observable for fetching a
 * block by full URL with the given headers.
 */
package app.observer;

import android.app.Activity;

import com.fenrerex.http.HttpManager;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;

public class BlockRequests {

    public static Observable<Response<Block<DisplayItem>>> requestBlockData(String blockUrl, Map<String, String> headers,
                                                                       Activity activity) {
        // A new service instance is requested on every call.
        BlockService blockService = HttpManager.getInstance().createService(BlockService.class);

        return blockService.requestBlockDataByUrl(blockUrl,headers);
    }

}
