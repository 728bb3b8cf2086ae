package rf;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class d_2 {

    @NonNull
    public static c_2<Status> b(@NonNull Status status, @NonNull com.google.android.gms.common.api.GoogleApiClient client) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(status, "Result must not be null");
        BasePendingResult<Status> pendingResult = new com.google.android.gms.common.api.internal.StatusPendingResult(client);
        pendingResult.setResult(status);
        return pendingResult;
    }

    @NonNull
    public static <R extends f_2> c_2<R> a(@NonNull R result, @NonNull com.google.android.gms.common.api.GoogleApiClient client) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(result, "Result must not be null");
        com.google.android.gms.common.internal.Preconditions.checkArgument(!result.getStatus().isSuccess(), "Status code must not be SUCCESS");
        BasePendingResult<R> result2 = new m_2<>(client, result);
        result2.setResult(result);
        return result2;
    }
}
