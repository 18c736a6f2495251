/*
 * Static helpers that read Color components, fetch the sRGB ColorSpace and clip a rectangle out of
 * a Canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.RectF;

public final class ColorHelper {

    /**
     * Indices 0 to 3 mean red, green, blue and alpha only for RGB color models.
     */
    public static float getBlue(Color color) {
        float blue;
        blue = color.getComponent(2);
        return blue;
    }

    public static float getAlpha(Color color) {
        float alpha;
        alpha = color.getComponent(3);
        return alpha;
    }

    public static float getGreen(Color color) {
        float green;
        green = color.getComponent(1);
        return green;
    }

    public static ColorSpace getSrgbColorSpace() {
        ColorSpace colorSpace;
        colorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        return colorSpace;
    }

    public static void clipCanvasOutRect(Canvas canvas, RectF rectF) {
        // Canvas.clipOutRect exists only from API level 26.
        canvas.clipOutRect(rectF);
    }

    public static float getRed(Color color) {
        float red;
        red = color.getComponent(0);
        return red;
    }
}
