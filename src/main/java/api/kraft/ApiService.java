package api.kraft;

import fz1.d_2;
import fz1.e_2;
import fz1.o_2;
import fz1.s_2;

import java.util.Map;

import xu1.z_2;

import model.Response;

public interface ApiService {

  /**
   * The caller supplies both the endpoint path and the parameter map on every call.
   */
  @e_2
  @o_2("{path}")
  z_2<Response<ApiResponse>> fetch(
      @s_2(value = "path", encoded = true) String path, @d_2 Map<String, String> params);

}
