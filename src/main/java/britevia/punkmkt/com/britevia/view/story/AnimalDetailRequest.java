/*
 * Fetches one animal's detail as a JSON object and hands the reply to SlideResponseListener, which
 * reads the fragment back through this object. invoke is the one-argument entry point that a
 * Kotlin async context calls.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.state.AppState;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class AnimalDetailRequest extends Lambda implements Function1 {
   final int animalId;
   final MapFragment fragment;

   AnimalDetailRequest(MapFragment fragment, int animalId) {
      super(1);
      this.fragment = fragment;
      this.animalId = animalId;
   }

   public final void loadAnimalDetail(AnkoAsyncContext<MapFragment> receiver) {
      // The id is appended as text with nothing in between, so the configured animals URL must end
      // where the id belongs.
      ANRequest.GetRequestBuilder request = AndroidNetworking.get(AppState.INSTANCE.getAnimalsUrl() + this.animalId);
      request.setPriority(Priority.MEDIUM);
      request.build().getAsJSONObject(new SlideResponseListener(this));
   }

   @Override
   public Object invoke(Object receiver) {
      this.loadAnimalDetail((AnkoAsyncContext)receiver);
      return Unit.INSTANCE;
   }
}
