package app.download;

import com.velbeno.utility.KLogger;

import functions.BooleanConsumer;

public final class TicketInfoErrorConsumer<T> implements BooleanConsumer {
    public static final TicketInfoErrorConsumer INSTANCE = new TicketInfoErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        // Only the throwable's message is logged, not its stack trace.
        KLogger.logError("ValmeDexUserCenter", "updateUserMemberInfo accountTicketInfo: " + ((Throwable) obj).getMessage());
    }
}
