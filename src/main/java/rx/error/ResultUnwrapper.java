package rx.error;

import av1.o_2;

import model.Response;

public class ResultUnwrapper<T> implements o_2<Response<T>, T> {

  /**
   * Returns the body unchanged. A null body is passed through as null.
   */
  @Override
  public T apply(final Response<T> response) {
      return response.body();
  }

}
