package rf;

import androidx.annotation.NonNull;

public abstract class i_2<R extends f_2, S extends f_2> {
    public abstract c_2<S> a(@NonNull R result);
}
