/*
 * Groups single-call wrappers around platform window inset, rendering and image reader APIs. Most
 * pass their arguments unchanged to one setter; a few fix values, such as a render node's origin,
 * the wait-for-present flag and the image reader format.
 */
package unnamed;

import android.graphics.HardwareRenderer;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    /**
     * Sets wait-for-present to true and returns what the setter returns.
     */
    public static HardwareRenderer.FrameRenderRequest setWaitForPresent(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        return frameRenderRequest.setWaitForPresent(true);
    }

    /**
     * Creates a reader that holds at most one RGBA_8888 image, which the GPU can both sample and
     * render into, so the previous image must be released before the next can be acquired.
     */
    public static ImageReader newImageReader(int width, int height) {
        return ImageReader.newInstance(
            width,
            height,
            PixelFormat.RGBA_8888,
            1,
            HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT
        );
    }

    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * Starts from the given insets' values, so only the fields set afterwards change.
     */
    public static WindowInsets.Builder createInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    /**
     * The node always starts at 0,0, so right and bottom are its width and height.
     */
    public static void setPosition(RenderNode node, int right, int bottom) {
        node.setPosition(0, 0, right, bottom);
    }

    /**
     * Turns off the system's contrast scrim behind the navigation bar.
     */
    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applyDisplayCutout(WindowInsets.Builder builder, DisplayCutout displayCutout) {
        builder.setDisplayCutout(displayCutout);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
