package unnamed;

import android.content.DialogInterface;

import com.prirovio.alquran.ActivityQuran;
import com.prirovio.alquran.services.SingleDownloadService;

/**
 * Cancel of the download dialog (folder, name, url of the item): stops the running download.
 */
public final class SingleDownloadCancelListener implements DialogInterface.OnCancelListener {
    public final String itemFileName;
    public final ActivityQuran activity;
    public final String itemTitle;
    public final String itemUrl;

    public SingleDownloadCancelListener(ActivityQuran activityQuran, String itemFileName, String itemTitle, String itemUrl) {
        this.activity = activityQuran;
        this.itemUrl = itemUrl;
        this.itemTitle = itemTitle;
        this.itemFileName = itemFileName;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // The download of this item stops at its next read and leaves no partial package.
        if (SingleDownloadService.status == SingleDownloadService.STATUS_DOWNLOADING)
            SingleDownloadService.status = SingleDownloadService.STATUS_CANCELLED;
    }
}
