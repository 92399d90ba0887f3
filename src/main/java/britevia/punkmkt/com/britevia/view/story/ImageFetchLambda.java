/*
 * When invoked through Anko's doAsync, this issues a low-priority GET to the stored url and parses
 * the reply as a JSON object. The reply goes to MarkersResponseListener, which receives this
 * object and can read the fragment, title, icon resource and item list kept here. fetchImage
 * itself uses only the url.
 */
package britevia.punkmkt.com.britevia.view.story;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

/**
 * Holds one map item's url, title, icon and list, and fetches its image when invoked with a
 * receiver.
 */
public final class ImageFetchLambda extends Lambda implements Function1 {
    final MapFragment controller;
    final String url;
    final String title;
    final int iconRes;
    /**
     * A raw list that is passed through unchanged for the response listener.
     */
    final ArrayList items;

    @Override
    public Object invoke(Object receiver) {
        this.fetchImage((AnkoAsyncContext) receiver);
        return Unit.INSTANCE;
    }

    public final void fetchImage(AnkoAsyncContext<MapFragment> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver");
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(this.url);
        request.setPriority(Priority.LOW);
        request.build().getAsJSONObject(new MarkersResponseListener(this));
    }

    ImageFetchLambda(MapFragment controller, String url, String title, int iconRes, ArrayList items) {
        super(1);
        this.controller = controller;
        this.url = url;
        this.title = title;
        this.iconRes = iconRes;
        this.items = items;
    }
}
