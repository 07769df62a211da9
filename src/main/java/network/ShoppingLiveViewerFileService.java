package network;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Downloads a file by its full address (FileDownloader writes the body to disk). */
public interface ShoppingLiveViewerFileService {
    @Streaming
    @GET
    Single<ResponseBody> getFile(@Url String fileUrl);
}
