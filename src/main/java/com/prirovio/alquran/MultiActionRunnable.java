package com.prirovio.alquran;

import java.util.ArrayList;

/**
 * Dispatches one of two actions by kind; obj0 and obj1 must have the types the chosen case casts
 * to.
 */
public final class MultiActionRunnable implements Runnable {
    public final Object obj0;
    public final Object obj1;
    public final int kind;

    public MultiActionRunnable(int kind, Object p, Object obj) {
        this.kind = kind;
        this.obj0 = p;
        this.obj1 = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // obj1 is an unchecked cast to a list of ids.
                ActivityAudioManager.DeleteMultiFiles.doInBackground((ActivityAudioManager.DeleteMultiFiles) obj0, (ArrayList<Integer>) obj1);
                break;
            }
            case 1: {
                ActivityPTimeMapChooseCitySearchListener.geocodeQuery((ActivityPTimeMapChooseCitySearchListener) obj0, (String) obj1);
                break;
            }
        }
    }
}
