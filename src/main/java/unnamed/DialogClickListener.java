/*
 * Forwards a dialog button press to one of two handlers, picked by the constructor used. Kind 0
 * passes its captured values, the dialog and the pressed button to bn1.a. Kind 1 passes them to
 * gl1.a. Each constructor fixes the kind and the runtime types of the shared Object fields, and
 * onClick later casts them back to those types.
 */
package unnamed;

import dramerex.bn1;
import dramerex.en1;
import dramerex.gl1;
import dramerex.hl1;
import dramerex.xu0;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Only the constructors set this, 0 for the en1 one and 1 for the Long one, so the casts in
     * each branch match what was stored.
     */
    public final int kind;
    /**
     * Holds an en1 for kind 0 and a Long for kind 1.
     */
    public final Object first;
    public final String textOne;
    public final String textTwo;
    public final String textThree;
    public final Object second;
    public final Object third;
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.kind) {
            case 0: {
                final en1 owner = (en1)this.first;
                final String one = this.textOne;
                final String two = this.textTwo;
                final String three = this.textThree;
                final Activity activity = (Activity)this.second;
                // Arguments go in the order owner, three strings, activity, xu0, then the dialog
                // and button index.
                bn1.a(owner, one, two, three, activity, (xu0)this.third, dialogInterface, which);
                return;
            }
            default: {
                // Reached only for kind 1, where first and second were stored as Long, possibly
                // null.
                final Long firstValue = (Long)this.first;
                final String one = this.textOne;
                final String two = this.textTwo;
                final String three = this.textThree;
                final Long secondValue = (Long)this.second;
                // gl1.a takes the strings before the two Long values, unlike the order used for
                // bn1.a.
                gl1.a(one, two, three, firstValue, secondValue, (hl1)this.third, dialogInterface, which);
            }
        }
    }
    
    public DialogClickListener(final en1 first, final String textOne, final String textTwo, final String textThree, final Activity second, final xu0 third) {
        this.kind = 0;
        this.first = first;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.second = second;
        this.third = third;
    }
    
    /**
     * Captured values are stored as given, with no null checks.
     */
    public DialogClickListener(final String textOne, final String textTwo, final String textThree, final Long first, final Long second, final hl1 third) {
        this.kind = 1;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
