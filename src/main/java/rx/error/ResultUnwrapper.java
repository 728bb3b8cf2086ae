/*
 * RxJava mapping function that unwraps a Response into its body of type T.
 */
package rx.error;

import io.reactivex.functions.Function;

import netmodel.Response;

public class ResultUnwrapper<T> implements Function<Response<T>, T> {

  @Override
  public T apply(final Response<T> response) {
      return response.body();
  }

}
