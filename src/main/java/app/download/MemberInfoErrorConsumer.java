/*
 * Error side of the membership fetch: it resumes the waiting coroutine with false and logs the
 * failure message under the same tag and prefix as the success log.
 */
package app.download;

import com.velbeno.utility.KLogger;

import kotlin.coroutines.Continuation;

import io.reactivex.functions.Consumer;


public final class MemberInfoErrorConsumer<T> implements Consumer {
    public final Continuation<Boolean> continuation;

    public MemberInfoErrorConsumer(Continuation<? super Boolean> continuation) {
        this.continuation = (Continuation<Boolean>) continuation;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("updateUserMemberInfo membershipName: ");
        Continuation<Boolean> continuation = this.continuation;
        // The coroutine is resumed before the message is logged; a null message is appended as
        // "null".
        continuation.resumeWith(Boolean.FALSE);
        sb.append(throwable.getMessage());
        KLogger.e("ValmeDexUserCenter", sb.toString());
    }
}
