package rf;

import androidx.annotation.NonNull;

public abstract class j_2<R extends f_2> {

    public abstract void b(@NonNull h_2<? super R> callback);

    @NonNull
    public abstract <S extends f_2> j_2<S> c(@NonNull i_2<? super R, ? extends S> transform);
}
