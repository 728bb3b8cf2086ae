package messagedb;

import com.kwai.chat.sdk.signal.BizDispatcher;

import io.reactivex.functions.Function;

import java.util.Map;

public final class EntryFormatter implements Function {
    public static final EntryFormatter INSTANCE = new EntryFormatter();

    @Override
    public final Object apply(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        BizDispatcher<MessageDbHelper> bizDispatcher = MessageDbHelper.FACTORY;
        // The value is passed as a bound argument of the statement
        return ((String) entry.getKey()) + "=?";
    }
}
