// Stand-in for the React Native container's (KRN) React instance config, built from the instance option.
package reactinstance;

public class ReactInstanceConfig {
    public final Object option;

    public ReactInstanceConfig(Builder builder) {
        this.option = builder.option;
    }

    public static class Builder {
        public Object option;
    }
}
