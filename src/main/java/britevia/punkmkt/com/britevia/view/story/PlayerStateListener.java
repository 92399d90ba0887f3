/*
 * Reacts to player state changes for the story fragment. It shows the progress bar while the
 * player is idle or buffering, starts the fragment's progress timer with the media duration once
 * the player is ready, and prints a line when playback ends.
 */
package britevia.punkmkt.com.britevia.view.story;

import britevia.punkmkt.com.britevia.view.AnimalBeaconActivity;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

//Encapsula la lógica para accionar en los diferentes estados del video
final class PlayerStateListener implements Player.Listener {
    final AnimalStoryFragment fragment;

    public PlayerStateListener(AnimalStoryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        AnimalBeaconActivity beaconActivity = (AnimalBeaconActivity) fragment.getActivity();
        //estados del reproductor: 1 y 2 muestran la barra, 3 inicia el progreso, 4 terminado
        switch (playbackState)
        {
            case Player.STATE_IDLE:
            case Player.STATE_BUFFERING:
                // The bar is made visible here but never hidden in this method.
                fragment.getProgressSeekBar().setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                SimpleExoPlayer player = AnimalStoryFragment.getPlayer(fragment);
                // getDuration returns milliseconds as a long, narrowed to int here. STATE_READY
                // can be reached again after buffering, and each time it starts the timer again.
                AnimalStoryFragment.callStartProgressTimer(fragment, (int) player.getDuration(), 2);
                break;
            case Player.STATE_ENDED:
                // Ending only logs, with no UI change.
                System.out.println("FINISHED");
                break;
            default:
                break;
        }
    }
}
