// Stand-in for Google Play services' LocationRequest (fused location needs Play services, which no machine here has).
package com.google.android.gms.location;

public final class LocationRequest {
    final long intervalMillis;

    LocationRequest(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public static final class Builder {
        private final long intervalMillis;

        /**
         * The priority is dropped here; only the interval is kept.
         */
        public Builder(int priority, long intervalMillis) {
            this.intervalMillis = intervalMillis;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis);
        }
    }
}
