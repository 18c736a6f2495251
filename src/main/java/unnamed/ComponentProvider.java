/*
 * A Firebase Provider whose get() calls one of three static factories, chosen by kind, passing the
 * stored receiver and argument cast to the types that kind expects. Kind 0 passes a
 * ComponentRuntime and a Component, kind 1 passes a Context and a String to
 * DefaultHeartBeatController, and any other kind passes a FirebaseApp and a Context. Each get()
 * call runs the factory again, and nothing is cached here.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

public final class ComponentProvider implements Provider {
   public final int kind;
   public final Object receiver;
   public final Object argument;

   public ComponentProvider(int kind, Object receiver, Object argument) {
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      Object argument = this.argument;
      Object receiver = this.receiver;
      switch(kind) {
      case 0:
         return ComponentRuntime.a((ComponentRuntime)receiver, (Component)argument);
      case 1:
         return DefaultHeartBeatController.b((Context)receiver, (String)argument);
      default:
         return FirebaseApp.b((FirebaseApp)receiver, (Context)argument);
      }
   }
}
