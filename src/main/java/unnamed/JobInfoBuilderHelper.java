/*
 * Static wrappers that set storage and battery constraints on a JobInfo.Builder the caller owns,
 * create a FileSystemLoopException for a path, and do nothing in one case.
 */
package unnamed;

import android.app.job.JobInfo;

import java.nio.file.FileSystemLoopException;

public final class JobInfoBuilderHelper {
    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresStorageNotLow(value);
    }
    public static FileSystemLoopException newFileSystemLoopException(String path) {
        return new FileSystemLoopException(path);
    }
    public static void noOp() {
    }
    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresBatteryNotLow(value);
    }
}
