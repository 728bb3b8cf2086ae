package rf;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class m_2<R extends f_2> extends BasePendingResult<R> {
    public final R r;

    public m_2(com.google.android.gms.common.api.GoogleApiClient client, R result) {
        super(client);
        this.r = result;
    }

    @Override
    public final R createFailedResult(Status status) {
        return this.r;
    }
}
