package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.state.AppState;

/**
 * One-argument callback that fetches a single animal's detail by appending its id to the animals
 * URL.
 */
final class AnimalDetailRequest extends g.g0.d.m implements g.g0.c.l {
   final int animalId;
   final MapFragment fragment;

   AnimalDetailRequest(MapFragment fragment, int animalId) {
      super(1);
      this.fragment = fragment;
      this.animalId = animalId;
   }

   public final void loadAnimalDetail(j.a.a.a_2<MapFragment> receiver) {
      // The id is appended directly, so the animals URL must end in a form that accepts it, e.g. a
      // base URL plus 12.
      c.b.b.k request = c.b.a_2.b(AppState.INSTANCE.getAnimalsUrl() + this.animalId);
      // Detail requests run at medium priority, above the low-priority list request.
      request.u(c.b.b.q.MEDIUM);
      request.t().q(new SlideResponseListener(this));
   }

   @Override
   public Object g(Object receiver) {
      this.loadAnimalDetail((j.a.a.a_2)receiver);
      return g.y.a;
   }
}
