package messagedb;

import io.reactivex.functions.Function;

import java.util.Map;

public final class EntryFormatter implements Function {
    public static final EntryFormatter INSTANCE = new EntryFormatter();

    @Override
    public final Object apply(Object item) {
        Map.Entry entry = (Map.Entry) item;
        // The value is passed as a bound argument of the statement
        return ((String) entry.getKey()) + "=?";
    }
}
