package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.model.Story;

import android.os.Bundle;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

//Clase utilizada para crear los diferentes fragments
//que se mostraran al usuario
public final class StoryFragmentFactory
{
    private StoryFragmentFactory() {}

    /**
     * The marker argument is ignored; it exists only so the private constructor can be reached
     * from outside.
     */
    public StoryFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    //crear fragments asignando el contenido correspondiente
    public final AnimalStoryFragment newInstance(int pos, String id, String name, String thumb, String catid,
            String urlExp, String phone_number, ArrayList<Story> myStories) {
        // The argument keys here must match the ones AnimalStoryFragment reads back, including the
        // lowercase "urlexp" and "mphone".
        Bundle data = new Bundle();
        //poner en el bundle el contenido para ese indice en el fragment
        data.putString("id", id);
        data.putString("name", name);
        data.putString("thumb", thumb);
        data.putString("catid", catid);
        data.putString("urlexp", urlExp);
        data.putString("mphone", phone_number);
        data.putInt("fposition", pos);
        // The stories travel as Parcelables, so Story must be Parcelable.
        data.putParcelableArrayList("myStories", myStories);
        AnimalStoryFragment fragment = new AnimalStoryFragment();
        // Arguments are set on the fragment instead of passed to a constructor, so they survive
        // fragment recreation.
        fragment.setArguments(data);
        return fragment;//devolver el fragment
    }
}
