/*
 * A MediaPlayer completion listener that calls MurattalService.onPlaybackCompleted with its stored
 * Context when playback ends. Every kind value, including any value not listed, leads to that same
 * call, so kind does not change the behavior.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.prirovio.alquran.services.MurattalService;

public final class MurattalCompletionListener implements MediaPlayer.OnCompletionListener {
   public final Context context;
   public final int kind;

   public MurattalCompletionListener(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final void onCompletion(MediaPlayer mp) {
      Context context = this.context;
      switch(this.kind) {
      case 0:
         MurattalService.onPlaybackCompleted(context);
         break;
      case 1:
         MurattalService.onPlaybackCompleted(context);
         break;
      default:
         MurattalService.onPlaybackCompleted(context);
      }

   }
}
