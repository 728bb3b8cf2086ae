package rf;

public interface e_2 {
    void release();
}
