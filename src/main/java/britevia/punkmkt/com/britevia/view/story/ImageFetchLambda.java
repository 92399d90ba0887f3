package britevia.punkmkt.com.britevia.view.story;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds one map item's url, title, index and list, and fetches its image when invoked with a
 * receiver.
 */
final class ImageFetchLambda extends Lambda implements Function1 {
    final MapFragment controller;
    final String url;
    final String title;
    final int index;
    final ArrayList items;

    @Override
    public Object invoke(Object var1) {
        // The argument is cast without a check, so passing anything other than the expected
        // receiver type throws ClassCastException.
        this.fetchImage((j.a.a.a_2) var1);
        return Unit.INSTANCE;
    }

    public final void fetchImage(j.a.a.a_2<MapFragment> $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        c.b.b.j_2 request = c.b.a_2.a(this.url);
        // Requested at low priority so it yields to other loads.
        request.q(c.b.b.q.LOW);
        request.p().q(new ImageFetchCallback(this));
    }

    ImageFetchLambda(MapFragment controller, String url, String title, int index, ArrayList items) {
        super(1);
        this.controller = controller;
        this.url = url;
        this.title = title;
        this.index = index;
        this.items = items;
    }
}
