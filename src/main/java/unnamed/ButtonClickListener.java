/*
 * Dispatches by kind. The size buttons move the activity's textSize by one step and redraw. The
 * share button renders the container into a cached PNG and starts a chooser.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.prirovio.alquran.ActivityImageShareDetail;
import com.prirovio.alquran.App;
import com.prirovio.alquran.BuildConfig;
import com.prirovio.alquran.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Buttons of the share-image screen: 0 larger text, 1 smaller text (within textSizeSmall to
 * textSizeLarge), 2 renders the image and shares it as a PNG through the app's FileProvider.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ActivityImageShareDetail activity;
    public final int kind;

    public ButtonClickListener(ActivityImageShareDetail activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ActivityImageShareDetail a = activity;
        if (kind == 0) {
            // Clamped at textSizeLarge, but updateTextViews runs anyway: with textSize 20 and
            // textSizeLarge 20, the size stays 20.
            if (a.textSize < a.textSizeLarge) a.textSize++;
            a.updateTextViews();
            return;
        }
        if (kind == 1) {
            if (a.textSize > a.textSizeSmall) a.textSize--;
            a.updateTextViews();
            return;
        }
        // Every kind other than 0 and 1 shares the image.
        try {
            Bitmap bitmap = ActivityImageShareDetail.getBitmapFromView(a.imageContainer);
            File dir = new File(a.getCacheDir(), "share");
            // The result is ignored; if the directory cannot be made, opening the stream below
            // throws and the catch shows the failure toast.
            dir.mkdirs();
            // The file name is fixed, so each share overwrites the previous image.
            File file = new File(dir, "verse.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The authority must match a provider declared as the application ID plus
            // ".fileprovider", and that provider must expose this cache path, or this call throws.
            Uri uri = FileProvider.getUriForFile(a, BuildConfig.APPLICATION_ID + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, a.qsReference);
            // Lets the receiving app read the content URI without needing any storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            a.startActivity(Intent.createChooser(intent, a.getString(R.string.share_image_title)));
        } catch (Exception e) {
            App.showToast(a, a.getString(R.string.msg_share_image_failed));
        }
    }
}
