/*
 * Guava Function that hands its input to one of two a overloads on a wc2 object, chosen by kind.
 * Kind 0 casts the input to yi and any other kind casts it to dd2. An input of the other type
 * throws ClassCastException at the cast.
 */
package unnamed;

import dramerex.dd2;
import dramerex.wc2;
import dramerex.yi;

import com.google.common.base.Function;

public final class AdResponseMapper implements Function {
    public final wc2 mapper;
    public final int       kind;

    public AdResponseMapper(
            final wc2 mapper,
            final int       kind
    ) {
        this.kind   = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(
            final Object obj
    ) {
        switch (this.kind) {
            case 0:
                return this.mapper.a((yi) obj);
            default:
                return this.mapper.a((dd2) obj);
        }
    }
}
