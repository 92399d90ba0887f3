/*
 * Fetches the whole animal list as a JSON array at low priority and routes the reply to
 * AnimalListResponseListener, which fills the fragment held here. invoke is the typed one-argument
 * entry point that a Kotlin async context calls.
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

final class AnimalListRequest extends Lambda<Unit> implements Function1<AnkoAsyncContext<AnimalListFragment>, Unit> {
   final AnimalListFragment fragment;

   AnimalListRequest(AnimalListFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void loadAnimals(AnkoAsyncContext<AnimalListFragment> receiver) {
      // Unlike the detail request, no id is appended here: the animals URL is used as it is.
      ANRequest.GetRequestBuilder request = AndroidNetworking.get(AppState.INSTANCE.getAnimalsUrl());
      request.setPriority(Priority.LOW);
      request.build().getAsJSONArray(new AnimalListResponseListener(this));
   }

   @Override
   public Unit invoke(AnkoAsyncContext<AnimalListFragment> receiver) {
      this.loadAnimals(receiver);
      return Unit.INSTANCE;
   }
}
