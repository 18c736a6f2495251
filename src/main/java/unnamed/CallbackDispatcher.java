/*
 * Adapts one stored target object to many unrelated callback interfaces, so a single instance can
 * be handed to whichever API expects one of them. Most methods ignore kind: they cast target to
 * the one type their interface needs and forward the call, usually with the callback argument, to
 * a static helper or to the target itself. Only execute and run(Canvas) read kind to pick a
 * branch. The creator must therefore pair each target with the interface it will be used through
 * and, for those two methods, with a matching kind. A mismatch shows up as a ClassCastException
 * when the callback fires, not at construction.
 */
package unnamed;

import dramerex.bx0;
import dramerex.fr1;
import dramerex.jr1;
import dramerex.li1;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.view.MotionEvent;

import androidx.core.os.CancellationSignal;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.impl.WorkDatabase;

import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

import org.chromium.net.impl.JavaUrlRequestUtils;
import org.chromium.net.impl.VersionSafeCallbacks;

public final class CallbackDispatcher implements JavaUrlRequestUtils.CheckedRunnable, CanvasCompat.CanvasOperation, MaterialShapeDrawable.OnCornerSizeChangeListener, FlowableOnSubscribe, ProgramaticContextualTriggers.Listener, Deferred.DeferredHandler, AnimatableView.Listener, OnSuccessListener, CancellationSignal.OnCancelListener, StaticLayoutBuilderConfigurer, MetricsLoggerClient.EngagementMetricsLoggerInterface, SynchronizationGuard.CriticalSection, WebViewCompat.WebViewStartUpCallback, SupportSQLiteOpenHelper.Factory, EventListener.Factory, OnUserEarnedRewardListener, li1 {
    /**
     * Branch selector read only by execute and run(Canvas); every other method behaves the same
     * whatever its value.
     */
    public final int kind;
    /**
     * The object every callback works on; the type it is cast to differs per interface method, and
     * nothing checks it until that cast runs.
     */
    public final Object target;

    /**
     * Stores both values without any check, so a wrong target type is only discovered on the first
     * callback.
     */
    public CallbackDispatcher(Object obj, int callbackId) {
        this.kind = callbackId;
        this.target = obj;
    }

    @Override // dramerex.li1
    public final void a(MotionEvent motionEvent) {
        // Touch events are forwarded to jr1.a with the target cast to fr1.
        jr1.a((fr1) this.target, motionEvent);
    }

    @Override // com.google.android.material.internal.StaticLayoutBuilderConfigurer
    public final void configure(StaticLayout.Builder staticLayoutBuilder) {
        // Each StaticLayout.Builder is configured through TextInputLayout.b, with the target as
        // the layout.
        TextInputLayout.b((TextInputLayout) this.target, staticLayoutBuilder);
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        WorkDatabase.Companion companion = null;
        return companion.a((Context) this.target, configuration);
    }

    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        // Builds an EventListener per call by passing the stored listener and the call to
        // _UtilJvmKt.b.
        return _UtilJvmKt.b((EventListener) this.target, call);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Kinds 12, 13 and 14 select a store or uploader step; any other kind is treated as the
        // WorkInitializer case.
        switch (this.kind) {
            case 12:
                // Whatever ClientHealthMetricsStore.d produces becomes the critical section's
                // result.
                return ((ClientHealthMetricsStore) this.target).d();
            case 13:
                // Returns cleanUp's result, so the guard's caller receives it.
                return ((EventStore) this.target).cleanUp();
            // Runs the uploader's i.a() only for its effect and returns null, because this branch
            // has no value to give back.
            case 14:
                ((Uploader) this.target).i.a();
                return null;
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                // Calls c.a with the constant 1 once per TransportContext from b.i(); an empty
                // collection makes the loop a no-op that still returns null.
                for (TransportContext transportContext : workInitializer.b.i()) {
                    workInitializer.c.a(transportContext, 1);
                }
                return null;
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Hands the provider to ProxyAnalyticsConnector.a together with the target connector.
        ProxyAnalyticsConnector.a((ProxyAnalyticsConnector) this.target, provider);
    }

    @Override // com.google.firebase.inappmessaging.internal.MetricsLoggerClient.EngagementMetricsLoggerInterface
    public final void logEvent(byte[] bArr) {
        // Each logged event's bytes go to TransportClientModule.a together with the stored
        // Transport.
        TransportClientModule.a((Transport) this.target, bArr);
    }

    /**
     * When the animatable view finishes, the stored Animator is started, chaining the two
     * animations.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public final void onAnimationEnd() {
        ((Animator) this.target).start();
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        // Cancellation is routed to SpecialEffectsController.Operation.a for the target operation.
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.target);
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable.OnCornerSizeChangeListener
    public final void onCornerSizeChange(float f) {
        // Each new corner size is passed with the button to MaterialButton.f.
        MaterialButton.f((MaterialButton) this.target, f);
    }

    @Override // com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers.Listener
    public final void onEventTrigger(String str) {
        // Each trigger name is pushed through ProgrammaticContextualTriggerFlowableModule.a with
        // the stored emitter.
        ProgrammaticContextualTriggerFlowableModule.a((FlowableEmitter) this.target, str);
    }

    @Override // androidx.webkit.WebViewCompat.WebViewStartUpCallback
    public final void onSuccess(WebViewStartUpResult webViewStartUpResult) {
        // Relays the startup result to the callback held in target through WebViewCompat.c.
        WebViewCompat.c((WebViewCompat.WebViewStartUpCallback) this.target, webViewStartUpResult);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Forwards the task's result object, uncast, together with the target callback to a
        // SignalCredentialStateController helper.
        SignalCredentialStateController.$r8$lambda$8j3IRezhVACEvG39T8XlexhzcMY((SignalStateCallback) this.target, obj);
    }

    @Override // com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The earned reward goes to bx0.a with the target cast to bx0.
        bx0.a((bx0) this.target, rewardItem);
    }

    /**
     * Closes the wrapped upload data provider; an IOException from close propagates to the runner
     * instead of being caught here.
     */
    @Override // org.chromium.net.impl.JavaUrlRequestUtils.CheckedRunnable
    public final void run() throws IOException {
        ((VersionSafeCallbacks.UploadDataProviderWrapper) this.target).close();
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        // Kind 1 hands the canvas to MaskableFrameLayout.b; every other kind, 12 to 14 included,
        // goes to NavigationView.a, so a dispatcher built for execute would cast target to
        // NavigationView here.
        switch (this.kind) {
            case 1:
                MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.target, canvas);
                return;
        }
    }

    @Override // io.reactivex.FlowableOnSubscribe
    public final void subscribe(FlowableEmitter flowableEmitter) {
        // On each subscription the new emitter is passed with the stored module to
        // ProgrammaticContextualTriggerFlowableModule.b.
        ProgrammaticContextualTriggerFlowableModule.b((ProgrammaticContextualTriggerFlowableModule) this.target, flowableEmitter);
    }
}
