package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.state.AppState;

/**
 * One-argument callback that requests the full animal list for the list fragment.
 */
final class AnimalListRequest extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<org.jetbrains.anko.AnkoAsyncContext<AnimalListFragment>, kotlin.Unit> {
   final AnimalListFragment fragment;

   AnimalListRequest(AnimalListFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void loadAnimals(org.jetbrains.anko.AnkoAsyncContext<AnimalListFragment> receiver) {
      com.androidnetworking.common.ANRequest.GetRequestBuilder request = com.androidnetworking.AndroidNetworking.get(AppState.INSTANCE.getAnimalsUrl());
      // The list request runs at low priority.
      request.setPriority(com.androidnetworking.common.Priority.LOW);
      request.build().getAsJSONArray(new AnimalListResponseListener(this));
   }

   @Override
   public kotlin.Unit invoke(org.jetbrains.anko.AnkoAsyncContext<AnimalListFragment> receiver) {
      this.loadAnimals(receiver);
      // Returns the unit value because the call is used only for its side effect.
      return kotlin.Unit.INSTANCE;
   }
}
