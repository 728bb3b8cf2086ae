/*
 * Ends a suspended Kotlin coroutine with whether membership info arrived. It logs the membership
 * name and user points, then saves the info to ValmedexUserManager and resumes with true when data
 * is present; otherwise it resumes with false.
 */
package app.download;

import app.valmedex.model.MembershipWrapper;

import com.velbeno.utility.KLogger;

import kotlin.coroutines.Continuation;

import io.reactivex.functions.Consumer;

import kotlin.Unit;


public final class MemberInfoConsumer<T> implements Consumer {
    public final Continuation<Boolean> continuation;

    public MemberInfoConsumer(Continuation<? super Boolean> continuation) {
        this.continuation = (Continuation<Boolean>) continuation;
    }

    @Override
    public void accept(Object obj) {
        MembershipWrapper membershipWrapper = (MembershipWrapper) obj;
        // unit is set only on the data-present branch, so a null unit below marks the missing-data
        // case.
        Unit unit;
        StringBuilder sb = new StringBuilder();
        sb.append("updateUserMemberInfo membershipName: ");
        MembershipWrapper.MembershipInfo data = membershipWrapper.getData();
        // A missing data block is logged as "null", for example "membershipName: null, userPoint:
        // null".
        sb.append(data != null ? data.getMembershipName() : null);
        sb.append(", userPoint: ");
        MembershipWrapper.MembershipInfo data2 = membershipWrapper.getData();
        sb.append(data2 != null ? Integer.valueOf(data2.getUserPoint()) : null);
        KLogger.info("ValmeDexUserCenter", sb.toString());
        MembershipWrapper.MembershipInfo data3 = membershipWrapper.getData();
        // Exactly one resumeWith runs per call: true here, after the info is saved, or false below
        // when data is null.
        if (data3 != null) {
            ValmedexUserManager.INSTANCE.saveMembershipInfo(data3);
            this.continuation.resumeWith(Boolean.TRUE);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Continuation<Boolean> continuation = this.continuation;
            continuation.resumeWith(Boolean.FALSE);
        }
    }
}
