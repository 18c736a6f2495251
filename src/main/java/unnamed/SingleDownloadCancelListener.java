package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.items.dm.ToDownloadItem;
import com.prirovio.alquran.services.SingleDownloadService;

/**
 * When the dialog is cancelled, it still starts SingleDownloadService with the item.
 */
public final class SingleDownloadCancelListener implements DialogInterface.OnCancelListener {
    public final String itemFileName;
    public final ActivityQuran activity;
    public final String itemTitle;
    public final String itemUrl;

    public SingleDownloadCancelListener(ActivityQuran activityQuran, String itemUrl, String itemTitle, String itemFileName) {
        this.activity = activityQuran;
        this.itemUrl = itemUrl;
        this.itemTitle = itemTitle;
        this.itemFileName = itemFileName;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        String url = this.itemUrl;
        String title = this.itemTitle;
        String fileName = this.itemFileName;
        Context context = activity.activityInstance;
        // Reads the static status only; the value is not used afterwards.
        int i = SingleDownloadService.status;
        // Any failure to build or start the service is swallowed, so cancelling never throws.
        try {
            ToDownloadItem toDownloadItem = new ToDownloadItem(url, title, fileName);
            Intent intent = new Intent(context, SingleDownloadService.class);
            // The service reads the item back under "key_single_download", so both sides must use
            // the same key.
            intent.putExtra("key_single_download", toDownloadItem);
            context.startService(intent);
        } catch (Exception unused) {
        }
    }
}
