/*
 * Static helpers for hardware-accelerated drawing: they create a HardwareRenderer and a
 * RenderNode, draw a bitmap onto a recording canvas at the origin, submit a frame, and wrap a
 * HardwareBuffer as a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.HardwareRenderer;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;

public final class BlurRenderHelper {

    public static Bitmap toBitmap(HardwareBuffer buffer) {
        return Bitmap.wrapHardwareBuffer(buffer, null);
    }

    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }

    public static RenderNode createBlurNode() {
        return new RenderNode("BlurEffect");
    }

    public static void noOpInit() {
    }

    public static void renderFrame(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        // syncAndDraw hands the recorded node tree to the render thread and draws the frame.
        frameRenderRequest.syncAndDraw();
    }

    public static void drawBitmapOnCanvas(RecordingCanvas canvas, Bitmap image) {
        canvas.drawBitmap(image, 0.0f, 0.0f, null);
    }

    public static void noOpRelease() {
    }
}
