package rf;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface f_2 {
    @NonNull
    Status getStatus();
}
