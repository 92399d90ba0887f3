package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.state.AppState;

/**
 * One-argument callback that requests the full animal list for the list fragment.
 */
final class AnimalListRequest extends g.g0.d.m implements g.g0.c.l {
   final AnimalListFragment fragment;

   AnimalListRequest(AnimalListFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void loadAnimals(j.a.a.a_2<AnimalListFragment> receiver) {
      c.b.b.j_2 request = c.b.a_2.a(AppState.INSTANCE.getAnimalsUrl());
      // The list request runs at low priority.
      request.q(c.b.b.q.LOW);
      request.p().p(new AnimalListResponseListener(this));
   }

   @Override
   public Object g(Object receiver) {
      this.loadAnimals((j.a.a.a_2)receiver);
      // Returns the unit value because the call is used only for its side effect.
      return g.y.a;
   }
}
