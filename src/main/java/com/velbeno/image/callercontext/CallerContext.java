package com.velbeno.image.callercontext;

/**
 * The caller context handed to the image pipeline with a request: names the feature that asked
 * for the image.
 */
public final class CallerContext {
    public final String feature;

    private CallerContext(String feature) {
        this.feature = feature;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return feature;
    }

    public static final class Builder {
        private String feature = "";

        public Builder setFeature(String feature) {
            this.feature = feature;
            return this;
        }

        public CallerContext build() {
            return new CallerContext(feature);
        }
    }
}
