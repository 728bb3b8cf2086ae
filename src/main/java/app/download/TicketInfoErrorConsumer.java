/*
 * Logs the error message under the ValmeDexUserCenter tag with an accountTicketInfo prefix; the
 * error is not rethrown.
 */
package app.download;

import com.velbeno.utility.KLogger;

import io.reactivex.functions.Consumer;

public final class TicketInfoErrorConsumer<T> implements Consumer {
    public static final TicketInfoErrorConsumer INSTANCE = new TicketInfoErrorConsumer<>();

    @Override
    public void accept(Object obj) {
        KLogger.e("ValmeDexUserCenter", "updateUserMemberInfo accountTicketInfo: " + ((Throwable) obj).getMessage());
    }
}
