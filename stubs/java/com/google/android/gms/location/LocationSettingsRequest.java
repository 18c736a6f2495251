// Stand-in for Google Play services' LocationSettingsRequest: the settings check asks only that some
// location provider be on, whatever the requests.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            // Ignores the request, which the library would keep.
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
