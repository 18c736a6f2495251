/*
 * Wraps one of three static methods of ActivityPTimeMapChooseCitySearchListener as a Runnable that
 * takes the owner as its argument. Kind 0 calls showGeocoderEmptyLater, kind 1 calls
 * showGeocoderUnavailable, and every other value, negative ones included, calls showGeocoderEmpty.
 */
package com.prirovio.alquran;

public final class CityMapActionRunnable implements Runnable {
    public final int kind;
    public final ActivityPTimeMapChooseCitySearchListener owner;

    public CityMapActionRunnable(ActivityPTimeMapChooseCitySearchListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        int kind = this.kind;
        ActivityPTimeMapChooseCitySearchListener owner = this.owner;
        switch (kind) {
            case 0:
                ActivityPTimeMapChooseCitySearchListener.showGeocoderEmptyLater(owner);
                return;
            case 1:
                ActivityPTimeMapChooseCitySearchListener.showGeocoderUnavailable(owner);
                return;
            default:
                ActivityPTimeMapChooseCitySearchListener.showGeocoderEmpty(owner);
                return;
        }
    }
}
