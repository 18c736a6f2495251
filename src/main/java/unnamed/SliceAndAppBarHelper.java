/*
 * Thin static wrappers over platform calls: building Slice content and actions tagged for
 * credential authentication, checking slice items for those tags, casting an ImageDecoder source,
 * creating a TracingConfig builder, and clearing BottomAppBar shadow colors.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.slice.Slice;
import android.app.slice.SliceItem;
import android.app.slice.SliceSpec;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.webkit.TracingConfig;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.List;

/** @noinspection all*/
public final class SliceAndAppBarHelper {

    /**
     * Adds the text with a null subtype, so only the hints classify it.
     */
    public static void addText(Slice.Builder builder, CharSequence text, List hints) {
        builder.addText(text, null, hints);
    }

    /**
     * True only when the item carries exactly this title hint string; the pending-intent check
     * below works the same way.
     */
    public static boolean hasAuthenticationActionTitle(SliceItem item) {
        return item.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_TITLE");
    }

    public static boolean hasAuthenticationActionPendingIntent(SliceItem item) {
        return item.hasHint("androidx.credentials.provider.authenticationAction.SLICE_HINT_PENDING_INTENT");
    }

    /**
     * Builds a child slice builder from the parent, for nested content such as an action's slice.
     */
    public static Slice.Builder newSliceBuilder(Slice.Builder builder) {
        return new Slice.Builder(builder);
    }

    /**
     * The action gets a null subtype; the slice argument supplies its content.
     */
    public static Slice.Builder addAuthenticationAction(Slice.Builder builder, PendingIntent pi, Slice s) {
        return builder.addAction(pi, s, null);
    }

    /**
     * Revision 0 of the AuthenticationAction spec.
     */
    public static SliceSpec createAuthenticationActionSpec() {
        return new SliceSpec("AuthenticationAction", 0);
    }

    /**
     * Only casts, so its sole effect is a ClassCastException when source is not an
     * ImageDecoder.Source.
     */
    public static void checkImageDecoderSource(Object source) {
        ImageDecoder.Source imageDecoderSource = (ImageDecoder.Source) source;
    }

    public static TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    /**
     * Transparent spot and ambient shadow colors leave the outline shadow untinted.
     */
    public static void clearOutlineSpotShadowColor(BottomAppBar bar) {
        bar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    public static void clearOutlineAmbientShadowColor(BottomAppBar bar) {
        bar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

}
