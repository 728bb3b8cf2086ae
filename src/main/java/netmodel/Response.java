package netmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The envelope every API call returns: the whole JSON body of the reply, parsed as T.
 */
@JsonAdapter(Response.AdapterFactory.class)
public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }

    public T getBody() {
        return body;
    }

    public T getData() {
        return body;
    }

    public static final class AdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> typeToken) {
            Type type = typeToken.getType();
            Type bodyType = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            TypeAdapter bodyAdapter = gson.getAdapter(TypeToken.get(bodyType));
            return (TypeAdapter<R>) new TypeAdapter<Response>() {
                @Override
                public void write(JsonWriter out, Response value) throws IOException {
                    bodyAdapter.write(out, value == null ? null : value.body);
                }

                @Override
                public Response read(JsonReader in) throws IOException {
                    return new Response(bodyAdapter.read(in));
                }
            };
        }
    }
}
