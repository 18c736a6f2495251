/*
 * Draws a dial bitmap and a needle bitmap that points along the bearing from the stored latitude
 * and longitude to a fixed coordinate. Callers set the public fields first; setDirections then
 * takes the device heading and rebuilds the needle matrix, and onDraw turns the whole canvas
 * against that heading.
 */
package com.prirovio.alquran.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

@SuppressLint("ViewConstructor")
public class MyCompass extends View {
    public float azimuth; // in degree
    public Bitmap background;
    public Bitmap needle;
    public Matrix matrix;
    public int measuredWidth;
    public int measuredHeight;
    public float centerX;
    public float centerY;
    public double latitude;
    public double longitude;

    // Qibla bearing in degrees from the current position
    private double getDegree(){
        // Standard initial great-circle bearing formula; langF holds the fixed target latitude,
        // not a longitude.
        double latF = Math.toRadians(latitude);
        double langF = Math.toRadians(21.4225368);
        double d = Math.toRadians(39.8261937 - longitude);
        double sin1 = Math.sin(d)*Math.cos(langF);
        double cos1 = Math.cos(latF)*Math.sin(langF);
        double sin2 = Math.sin(latF)*Math.cos(langF);
        double cos2 = Math.cos(d)*sin2;
        double u = sin1;
        double v = cos1-cos2;
        // Adding 360 before the modulo maps the -180..180 range of atan2 to 0..360, e.g. -90
        // becomes 270 and 45 stays 45.
        return (Math.toDegrees(Math.atan2(u,v))+360D)%360D;
    }

    @Override
    public final void onDraw(Canvas canvas){
        Paint paint = new Paint();
        // Both bitmaps are drawn after this rotation, so the needle's bearing is measured relative
        // to the rotated dial.
        canvas.rotate(-azimuth, centerX, centerY);
        canvas.drawBitmap(background, centerX-background.getWidth()/2f, centerY-background.getHeight()/2f, paint);
        canvas.drawBitmap(needle, matrix, paint);
    }

    @Override
    public final void onMeasure(int width, int height){
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setDirections(float azimuth){
        this.azimuth = azimuth;
        matrix = new Matrix();
        float qabala = (float)getDegree();
        // Rotate about the needle's own center first, then translate that center onto centerX,
        // centerY; the reverse order would shift the pivot.
        matrix.postRotate(qabala, needle.getWidth()/2, needle.getHeight()/2);
        matrix.postTranslate(centerX-needle.getWidth()/2, centerY-needle.getHeight()/2);
        invalidate();
    }

    public MyCompass(Context context) {
        super(context);
    }
}
