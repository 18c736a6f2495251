/*
 * Implements y53's a() as a dispatcher. Each instance stores a kind, a source and a target. a()
 * passes the source and target to the static a method of whichever target class the kind selects.
 */
package unnamed;

import dramerex.bd1;
import dramerex.hj1;
import dramerex.lp2;
import dramerex.o21;
import dramerex.on2;
import dramerex.so2;
import dramerex.vd1;
import dramerex.y53;

public final class SwitchedAction implements y53 {
    // Selects which target action runs.
    public final int kind;
    public final o21 source;
    public final dramerex.va target;

    public SwitchedAction(o21 source, dramerex.va target, int i) {
        this.kind = i;
        this.source = source;
        this.target = target;
    }

    @Override // dramerex.y53
    public final void a() {
        // Kinds 0 and 2 and the default cast the source to hj1, while kinds 1, 3 and 4 cast it to
        // lp2. Kind 5, and any value above 4 or below 0, runs the vf call.
        switch (this.kind) {
            case 0:
                bd1.a((hj1) this.source, (bd1) this.target);
                return;
            case 1:
                dramerex.lg.a((lp2) this.source, (dramerex.lg) this.target);
                return;
            case 2:
                on2.a((hj1) this.source, (on2) this.target);
                return;
            case 3:
                so2.a((lp2) this.source, (so2) this.target);
                return;
            case 4:
                vd1.a((lp2) this.source, (vd1) this.target);
                return;
            default:
                dramerex.vf.a((hj1) this.source, (dramerex.vf) this.target);
                return;
        }
    }
}
