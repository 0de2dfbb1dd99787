// Plain stand-in for the core of the Crashlytics crash-reporting kit (not served by any registry
// here): it keeps its disabled flag and reports nothing.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {
        /**
         * Nothing reads this flag; the real core turns crash reporting off with it.
         */
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
