/*
 * Holds three overlay flags that the nested Builder fills in; the Builder starts each flag at true
 * and its setters return the Builder so calls can be chained.
 */
package overlay;

public class OverlayOptions {
    private boolean enabled;
    private boolean dimmed;
    private boolean cancelable;

    public static final class Builder {
        private boolean enabled = true;
        private boolean dimmed = true;
        private boolean cancelable = true;

        /**
         * Each call creates a fresh instance from the current Builder values, so later setter
         * calls do not change options already built.
         */
        public OverlayOptions build() {
            OverlayOptions options = new OverlayOptions();
            options.enabled = enabled;
            options.dimmed = dimmed;
            options.cancelable = cancelable;
            return options;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDimmed(boolean dimmed) {
            this.dimmed = dimmed;
            return this;
        }
    }


}
