// Stand-in for Google Maps' SupportMapFragment: a plain placeholder view (one colour, a mark at its centre for
// the camera target) that a drag pans; getMapAsync hands out one placeholder GoogleMap on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private float lastX;
    private float lastY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        RelativeLayout view = new RelativeLayout(context);
        view.setBackgroundColor(0xFFA5D6A7);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFD32F2F);
        View mark = new View(context);
        mark.setBackground(dot);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (16 * density), (int) (16 * density));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.addView(mark, params);
        // Only a one-finger drag pans, and lifting fires camera idle; unlike the library's map,
        // pinch, double-tap and fling do nothing.
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                map.pan(event.getX() - lastX, event.getY() - lastY, density);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                map.cameraIdle();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        });
        map.view = view;
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
