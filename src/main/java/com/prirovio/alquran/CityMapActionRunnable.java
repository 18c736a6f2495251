package com.prirovio.alquran;

/**
 * Posts geocoder status messages; kind 0 shows the empty result later, 1 the unavailable notice,
 * others the empty result.
 */
public final class CityMapActionRunnable implements Runnable {
    public final int kind;
    public final ActivityPTimeMapChooseCity$1 owner;

    public CityMapActionRunnable(ActivityPTimeMapChooseCity$1 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        int kind = this.kind;
        ActivityPTimeMapChooseCity$1 owner = this.owner;
        switch (kind) {
            case 0:
                ActivityPTimeMapChooseCity$1.showGeocoderEmptyLater(owner);
                return;
            case 1:
                ActivityPTimeMapChooseCity$1.showGeocoderUnavailable(owner);
                return;
            default:
                ActivityPTimeMapChooseCity$1.showGeocoderEmpty(owner);
                return;
        }
    }
}
