package rf;

import androidx.annotation.NonNull;

public abstract class b_2<R extends f_2> extends c_2<R> {

    @NonNull
    public abstract R j();

    public abstract boolean k();
}
