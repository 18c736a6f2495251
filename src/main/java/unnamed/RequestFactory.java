/*
 * Static helpers that build Android platform request objects or forward to platform builder
 * setters. The ad services helpers build event report, ad counter histogram and signals update
 * builders, plus an impression report request. Other helpers set a JobInfo trace tag and
 * WindowInsets bounding rectangles. Each call maps directly to one platform constructor or setter.
 */
package unnamed;

import android.adservices.adselection.ReportEventRequest;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.adselection.UpdateAdCounterHistogramRequest;
import android.adservices.common.AdTechIdentifier;
import android.adservices.signals.UpdateSignalsRequest;
import android.app.job.JobInfo;
import android.net.Uri;
import android.view.WindowInsets;

import java.util.List;

public final class RequestFactory
{
    /**
     * Returns an unbuilt builder, so the caller must still call build on it.
     */
    public static ReportEventRequest.Builder createReportEventRequestBuilder(final long adSelectionId, final String eventKey, final String eventData, final int reportingDestinations) {
        return new ReportEventRequest.Builder(adSelectionId, eventKey, eventData, reportingDestinations);
    }
    
    /**
     * The only helper here that returns a finished request rather than a builder.
     */
    public static ReportImpressionRequest createReportImpressionRequest(final long adSelectionId) {
        return new ReportImpressionRequest(adSelectionId);
    }
    
    /**
     * The ad tech identifier is passed straight into the builder constructor.
     */
    public static UpdateAdCounterHistogramRequest.Builder createUpdateAdCounterHistogramRequestBuilder(final long adSelectionId, final int adEventType, final AdTechIdentifier adTechIdentifier) {
        return new UpdateAdCounterHistogramRequest.Builder(adSelectionId, adEventType, adTechIdentifier);
    }
    
    /**
     * The signals update is keyed only by the given Uri at this point.
     */
    public static UpdateSignalsRequest.Builder createUpdateSignalsRequestBuilder(final Uri uri) {
        return new UpdateSignalsRequest.Builder(uri);
    }
    
    public static void noOpFirst() {
    }
    
    /**
     * Changes the given builder in place and returns nothing, so the caller keeps using its own
     * reference.
     */
    public static void setTraceTag(final JobInfo.Builder builder, final String traceTag) {
        builder.setTraceTag(traceTag);
    }
    
    /**
     * Bounding rectangles set here apply to the given inset types while those types are visible.
     */
    public static void setBoundingRects(final WindowInsets.Builder builder, final int typeMask, final List list) {
        builder.setBoundingRects(typeMask, list);
    }
    
    public static void noOpSecond() {
    }
    
    /**
     * Unlike setBoundingRects, these rectangles are reported even when the given types are hidden.
     */
    public static void setBoundingRectsIgnoringVisibility(final WindowInsets.Builder builder, final int typeMask, final List list) {
        builder.setBoundingRectsIgnoringVisibility(typeMask, list);
    }
    
    public static void noOpThird() {
    }
}
