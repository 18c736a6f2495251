/*
 * Bridges the platform's ValueAnimator duration-scale callback to an AndroidX AnimationHandler
 * listener: each new system animator duration scale is passed unchanged to a static method along
 * with the wrapped listener.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
   public final AnimationHandler.DurationScaleChangeListener33 listener;

   public DurationScaleListener(AnimationHandler.DurationScaleChangeListener33 listener) {
      this.listener = listener;
   }

   @Override
   public final void onChanged(float newScale) {
      AnimationHandler.DurationScaleChangeListener33.a(this.listener, newScale);
   }
}
