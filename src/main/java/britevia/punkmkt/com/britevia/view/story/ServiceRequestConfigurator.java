/*
 * A one-argument Kotlin lambda run inside an Anko async context for ShowsFragment. It builds a
 * low-priority GET to the shows URL and hands the JSON array reply to a ScheduleResponseListener
 * bound to this object, which gives the listener access to the fragment.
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

//configurar la peticion al servidor
final class ServiceRequestConfigurator extends Lambda implements Function1
{
    final ShowsFragment host;

    ServiceRequestConfigurator(ShowsFragment host) {
        // Arity 1 matches Function1.
        super(1);
        this.host = host;
    }

    public final void invoke(AnkoAsyncContext<ShowsFragment> receiver) {
        ANRequest.GetRequestBuilder request = AndroidNetworking.get(AppState.INSTANCE.getShowsUrl());
        request.setPriority(Priority.LOW);
        //interpretar y resolver la peticion
        request.build().getAsJSONArray(new ScheduleResponseListener(this));
    }

    @Override
    public Object invoke(Object o) {
        invoke((AnkoAsyncContext<ShowsFragment>) o);
        return Unit.INSTANCE;
    }
}
