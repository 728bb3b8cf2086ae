/*
 * Retrofit interface that POSTs form-encoded params to a caller-supplied relative path. Because
 * the path is marked encoded, it is inserted as given, so slashes survive; the call emits a
 * wrapped ApiResponse.
 */
package api.kraft;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.Map;

import io.reactivex.Observable;

import netmodel.Response;

public interface ApiService {

  @FormUrlEncoded
  @POST("{path}")
  Observable<Response<ApiResponse>> fetch(
      @Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

}
