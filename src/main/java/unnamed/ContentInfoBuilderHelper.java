/*
 * Thin static wrappers over platform calls: setters on a ContentInfo.Builder, two ways to create
 * one, result and error delivery to an OutcomeReceiver, and a type test, cast and message read for
 * ForegroundServiceStartNotAllowedException. Each method makes one call and keeps no state, so the
 * builder setters change the builder the caller passed in.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;

public final class ContentInfoBuilderHelper {
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
    /**
     * Throws ClassCastException unless isForegroundException returns true for the same exception,
     * so that test has to come first.
     */
    public static ForegroundServiceStartNotAllowedException toForegroundException(IllegalStateException e) {
        return (ForegroundServiceStartNotAllowedException) e;
    }
    public static ContentInfo.Builder newBuilderFromClip(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
    /**
     * Starts the builder from an existing ContentInfo, so any field not set afterwards keeps that
     * object's value.
     */
    public static ContentInfo.Builder newBuilderFromInfo(ContentInfo info) {
        return new ContentInfo.Builder(info);
    }
    public static String getExceptionMessage(ForegroundServiceStartNotAllowedException e) {
        return e.getMessage();
    }
    public static void noOp() {
    }
    public static void deliverResult(OutcomeReceiver receiver, Object result) {
        receiver.onResult(result);
    }
    public static void deliverError(OutcomeReceiver receiver, Throwable error) {
        receiver.onError(error);
    }
    /**
     * The only value a Void can hold is null, so the receiver gets null as its success result.
     */
    public static void deliverVoidResult(OutcomeReceiver receiver, Void result) {
        receiver.onResult(result);
    }
    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }
    public static void setClip(ContentInfo.Builder builder, ClipData clip) {
        builder.setClip(clip);
    }
    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }
    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
    public static boolean isForegroundException(IllegalStateException e) {
        return e instanceof ForegroundServiceStartNotAllowedException;
    }
}
