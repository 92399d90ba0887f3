/*
 * Plays the stories passed in the "mStories" parcelable list one at a time. Each story is either a
 * video shown in a VideoView or an audio track played through the MediaPlayer held in AppState
 * behind a cover image. currentIndex picks the story; the left and right buttons step it, and a
 * finished video clicks the right button to move on. A SeekBar shows playback progress through a
 * Handler tick every 100 ms and seeks when dragged. mediaType tells the touch, seek and progress
 * code which player is active. stopAllPlayback runs before each new story and when the screen
 * closes or stops, because the same players are reused for every story.
 */
package britevia.punkmkt.com.britevia.view;

import britevia.punkmkt.com.britevia.R;
import britevia.punkmkt.com.britevia.ViewIds;
import britevia.punkmkt.com.britevia.model.Story;
import britevia.punkmkt.com.britevia.state.AppState;
import britevia.punkmkt.com.britevia.view.story.GestureTouchListener;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class SingleStoryActivity extends AppCompatActivity {
   /**
    * Index into stories of the story on screen; it starts at 0, and the navigation buttons keep it
    * within 0 to size-1.
    */
   private int currentIndex;
   /**
    * A new Handler is made on each startProgressUpdates call; stopAllPlayback cancels
    * progressRunnable on whichever handler is stored when it runs.
    */
   private Handler progressHandler;
   // 0 = audio story, 1 = video story
   private int mediaType;
   private HashMap _$_findViewCache;
   /**
    * Replaced in onCreate by the list from the intent; until then it is empty.
    */
   private ArrayList<Story> stories = new ArrayList<>();
   private Runnable progressRunnable;

  /**
   * Sets the bar's range from the duration and posts a tick that copies the chosen player's
   * position into the bar and reposts itself every 100 ms until stopAllPlayback removes it.
   */
  private final void startProgressUpdates(int duration, int type) {
     this.mediaType = type;
     this.progressHandler = new Handler();
     SeekBar progressBar = (SeekBar)this._$_findCachedViewById(ViewIds.storiesProgress);
     Intrinsics.checkNotNullExpressionValue(progressBar, "storiesProgress");
     // Progress is tracked in steps of 100 ms
     progressBar.setMax(duration / 100);
     // The type captured by this runnable is fixed, so each tick reads the player it was created
     // for, whatever mediaType holds later.
     Runnable updater = new Runnable() {
        @Override
        public final void run() {
           if (type == 0) {
              SeekBar bar = (SeekBar)SingleStoryActivity.this._$_findCachedViewById(ViewIds.storiesProgress);
              Intrinsics.checkNotNullExpressionValue(bar, "storiesProgress");
              // Audio position comes from AppState's shared player, in milliseconds divided by
              // 100; for example, 4,230 ms shows as 42, because integer division drops the
              // remainder.
              bar.setProgress(AppState.INSTANCE.getMediaPlayer().getCurrentPosition() / 100);
           } else if (type == 1) {
              VideoView video = (VideoView)SingleStoryActivity.this._$_findCachedViewById(ViewIds.animalStoryVideo);
              if (video == null) {
                 Intrinsics.throwNpe();
                 throw null;
              }

              if (video != null) {
                 SeekBar bar = (SeekBar)SingleStoryActivity.this._$_findCachedViewById(ViewIds.storiesProgress);
                 Intrinsics.checkNotNullExpressionValue(bar, "storiesProgress");
                 video = (VideoView)SingleStoryActivity.this._$_findCachedViewById(ViewIds.animalStoryVideo);
                 if (video == null) {
                    Intrinsics.throwNpe();
                    throw null;
                 }

                 int position = video.getCurrentPosition();
                 bar.setProgress(position / 100);
              }
           }

           // Each run reads the handler and runnable currently stored in the fields and reposts
           // through them.
           Handler handler = SingleStoryActivity.this.getProgressHandler();
           if (handler == null) {
              Intrinsics.throwNpe();
              throw null;
           } else {
              Runnable runnable = SingleStoryActivity.this.getProgressRunnable();
              if (runnable == null) {
                 Intrinsics.throwNpe();
                 throw null;
              } else {
                 handler.postDelayed(runnable, 100L);
              }
           }
        }
     };
     this.progressRunnable = updater;
     Handler handler = this.progressHandler;
     if (handler == null) {
        Intrinsics.throwNpe();
        throw null;
     } else {
        Runnable runnable = this.progressRunnable;
        if (runnable == null) {
           Intrinsics.throwNpe();
           throw null;
        } else {
           // The first tick comes 100 ms after this call, so the bar keeps its earlier value until
           // then.
           handler.postDelayed(runnable, 100L);
        }
     }
  }

  /**
   * Stops all playback, then chooses the media by which field is not the text "null": video first,
   * else audio. A story with both fields equal to "null" stays stopped with the views as they
   * were.
   */
  private final void showStory(int storyIndex) {
     try {
        Object item = this.stories.get(storyIndex);
        Intrinsics.checkNotNullExpressionValue(item, "myStories[storyIndex]");
        Story story = (Story)item;
        this.stopAllPlayback();
        // The check is against the literal string "null", so a story with a real video plays as
        // video even when it also has audio.
        if (!Intrinsics.areEqual(story.getVideo(), "null")) {
           VideoView video = (VideoView)this._$_findCachedViewById(ViewIds.animalStoryVideo);
           if (video == null) {
              Intrinsics.throwNpe();
              throw null;
           } else {
              video.setVideoURI(Uri.parse(story.getVideo()));
              video = (VideoView)this._$_findCachedViewById(ViewIds.animalStoryVideo);
              if (video == null) {
                 Intrinsics.throwNpe();
                 throw null;
              } else {
                 // Progress starts only once the video is prepared, because its duration is known
                 // only then; the 1 marks the VideoView as the active player.
                 video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public final void onPrepared(MediaPlayer player) {
                       VideoView videoView = (VideoView)SingleStoryActivity.this._$_findCachedViewById(ViewIds.animalStoryVideo);
                       if (videoView == null) {
                           Intrinsics.throwNpe();
                           throw null;
                       }
                       int duration = videoView.getDuration();
                       startProgressUpdates(duration, 1);
                    }
                 });
                 // The cover is hidden and the video shown, the reverse of the audio branch.
                 ImageView cover = (ImageView)this._$_findCachedViewById(ViewIds.animalStoryCover);
                 if (cover == null) {
                    Intrinsics.throwNpe();
                    throw null;
                 } else {
                    cover.setVisibility(View.GONE);
                    video = (VideoView)this._$_findCachedViewById(ViewIds.animalStoryVideo);
                    if (video == null) {
                       Intrinsics.throwNpe();
                       throw null;
                    } else {
                       video.setVisibility(View.VISIBLE);
                       video = (VideoView)this._$_findCachedViewById(ViewIds.animalStoryVideo);
                       if (video == null) {
                          Intrinsics.throwNpe();
                          throw null;
                       } else {
                          video.start();
                          video = (VideoView)this._$_findCachedViewById(ViewIds.animalStoryVideo);
                          if (video == null) {
                             Intrinsics.throwNpe();
                             throw null;
                          } else {
                             // Advance to the next story when the video ends
                             video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public final void onCompletion(MediaPlayer player) {
                                   // Clicking the right button reuses its bounds check, so the
                                   // last video in the list just stops and nothing advances.
                                   View v = _$_findCachedViewById(ViewIds.mright);
                                   if (v != null) {
                                       v.performClick();
                                   } else {
                                       Intrinsics.throwNpe();
                                       throw null;
                                   }
                                }
                             });
                          }
                       }
                    }
                 }
              }
           }
        } else if (!Intrinsics.areEqual(story.getAudio(), "null")) {
           VideoView video = (VideoView)this._$_findCachedViewById(ViewIds.animalStoryVideo);
           if (video == null) {
              Intrinsics.throwNpe();
              throw null;
           } else {
              // For audio the video view is hidden and the cover is shown, with the placeholder
              // drawable displayed while Glide loads the cover image.
              video.setVisibility(View.GONE);
              ImageView cover = (ImageView)this._$_findCachedViewById(ViewIds.animalStoryCover);
              if (cover == null) {
                 Intrinsics.throwNpe();
                 throw null;
              } else {
                 cover.setVisibility(View.VISIBLE);
                 RequestBuilder<Drawable> coverRequest = Glide.with(this).load(story.getCoverImage()).placeholder(R.drawable.place_holder_historias);
                 ImageView coverTarget = (ImageView)this._$_findCachedViewById(ViewIds.animalStoryCover);
                 if (coverTarget == null) {
                    Intrinsics.throwNpe();
                    throw null;
                 } else {
                    coverRequest.into(coverTarget);
                    // prepareAsync() below prepares off this thread and the listener starts the
                    // audio. An IOException from setDataSource leaves through the rethrow below.
                    AppState.INSTANCE.getMediaPlayer().setDataSource(story.getAudio());
                    AppState.INSTANCE.getMediaPlayer().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                       @Override
                       public final void onPrepared(MediaPlayer mp) {
                          // The duration is read from the shared player once it is prepared;
                          // mediaType becomes 0 before playback starts, and a completion listener
                          // is set on each preparation.
                          int duration = AppState.INSTANCE.getMediaPlayer().getDuration();
                          startProgressUpdates(duration, 0);
                          mp.start();
                          mp.setOnCompletionListener(new StoryCompletionListener(SingleStoryActivity.this));
                       }
                    });
                    AppState.INSTANCE.getMediaPlayer().prepareAsync();
                 }
              }
           }
        }
     } catch (Throwable thrown) {
        // Checked exceptions such as the IOException are rethrown as they are, not wrapped, so
        // callers see the original type.
        throw sneakyThrow(thrown);
     }
  }

  /**
   * Stops the progress tick, the shared player and the video. If stop or reset throws, the video is
   * not stopped; the exception is printed and swallowed.
   */
  private final void stopAllPlayback() {
     try {
        // The handler is null until the first story has been prepared, so before that no tick
        // needs removing.
        if (this.progressHandler != null) {
           this.progressHandler.removeCallbacks(this.progressRunnable);
        }
        AppState.INSTANCE.getMediaPlayer().stop();
        // reset returns the shared player to its idle state, where setDataSource may be called
        // again for the next audio story.
        AppState.INSTANCE.getMediaPlayer().reset();
        VideoView video = (VideoView)this._$_findCachedViewById(ViewIds.animalStoryVideo);
        // A layout without the video view returns here without error, once the audio player is
        // already stopped.
        if (video == null) {
           return;
        }

        video = (VideoView)this._$_findCachedViewById(ViewIds.animalStoryVideo);
        if (video != null) {
           video.stopPlayback();
        } else {
           Intrinsics.throwNpe();
           throw null;
        }
     } catch (Exception e) {
        System.out.println(e);
     }

  }

  /**
   * ACTION_DOWN pauses whichever player is playing, checking the audio player first. ACTION_UP
   * starts the player that mediaType names, so a release restarts the last prepared player even if
   * the press paused nothing.
   */
  private final void setupTouchControls() {
     // Holding the screen pauses playback, releasing it resumes
     View.OnTouchListener touchListener = new GestureTouchListener(this) {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
           Intrinsics.checkNotNullParameter(view, "view");
           Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
           switch(motionEvent.getAction()) {
           case MotionEvent.ACTION_DOWN:
              if (AppState.INSTANCE.getMediaPlayer().isPlaying()) {
                 AppState.INSTANCE.getMediaPlayer().pause();
              } else {
                 VideoView video = (VideoView)SingleStoryActivity.this._$_findCachedViewById(ViewIds.animalStoryVideo);
                 Intrinsics.checkNotNullExpressionValue(video, "animalStoryVideo");
                 if (video.isPlaying()) {
                    ((VideoView)SingleStoryActivity.this._$_findCachedViewById(ViewIds.animalStoryVideo)).pause();
                 }
              }
              break;
           case MotionEvent.ACTION_UP:
              int type = SingleStoryActivity.this.getMediaType();
              if (type != 0) {
                 if (type == 1) {
                    ((VideoView)SingleStoryActivity.this._$_findCachedViewById(ViewIds.animalStoryVideo)).start();
                 }
              } else {
                 AppState.INSTANCE.getMediaPlayer().start();
              }
           }

           // The event is also handed to the parent listener's onTouch, and its result is
           // returned.
           return super.onTouch(view, motionEvent);
        }

        @Override
        public void onSwipeDown() {
           // A swipe down closes the screen like the close button: back first, then playback is
           // stopped.
           SingleStoryActivity.this.onBackPressed();
           SingleStoryActivity.this.stopAllPlayback();
        }
     };
     this._$_findCachedViewById(ViewIds.controlScreen).setOnTouchListener(touchListener);
  }

  /**
   * The left button steps back only while currentIndex is above 0, and the right button steps
   * forward only while it is below size-1. For example, with 3 stories at index 2 the right button
   * does nothing; each step calls showStory, which stops the current media first.
   */
  private final void setupNavigation() {
     View button = this._$_findCachedViewById(ViewIds.mleft);
     if (button == null) {
        Intrinsics.throwNpe();
        throw null;
     } else {
        button.setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View view) {
              if (currentIndex > 0) {
                 int previous = currentIndex - 1;
                 currentIndex = previous;
                 SingleStoryActivity.this.showStory(currentIndex);
              }
           }
        });
        button = this._$_findCachedViewById(ViewIds.mright);
        if (button == null) {
           Intrinsics.throwNpe();
           throw null;
        } else {
           button.setOnClickListener(new View.OnClickListener() {
              @Override
              public final void onClick(View view) {
                 try {
                    // currentIndex is raised before showStory runs, so it stays raised even when
                    // showStory throws and the exception is printed here.
                    if (currentIndex < SingleStoryActivity.this.stories.size() - 1) {
                       int next = currentIndex + 1;
                       currentIndex = next;
                       SingleStoryActivity.this.showStory(currentIndex);
                    }
                 } catch (Exception e) {
                    System.out.println(e);
                 }

              }
           });
        }
     }
  }

  /**
   * Returns the cached view for id, calling findViewById on a miss; a null result reads back as a
   * miss and is searched again.
   */
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View cached = (View)this._$_findViewCache.get(id);
    View view;
    if (cached == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    } else {
      view = cached;
    }

    return view;
  }

  public final int getCurrentIndex() {
    return this.currentIndex;
  }

  public final Handler getProgressHandler() {
    return this.progressHandler;
  }

  /**
   * Read by the touch and seek listeners to choose a player; it is 0 until a story is prepared,
   * and startProgressUpdates changes it.
   */
  public final int getMediaType() {
    return this.mediaType;
  }

  public final ArrayList<Story> getStories() {
    return this.stories;
  }

  public final Runnable getProgressRunnable() {
    return this.progressRunnable;
  }

  public final void setCurrentIndex(int index) {
    this.currentIndex = index;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_single_story);
    Intent intent = this.getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "intent");
    Bundle extras = intent.getExtras();
    if (extras == null) {
      Intrinsics.throwNpe();
      throw null;
    } else {
      // A missing extras bundle or story list throws before any view is filled.
      ArrayList<Story> storyList = extras.getParcelableArrayList("mStories");
      if (storyList == null) {
        Intrinsics.throwNpe();
        throw null;
      } else {
        this.stories = storyList;
        TextView nameView = (TextView)this._$_findCachedViewById(ViewIds.animalFoundName);
        Intrinsics.checkNotNullExpressionValue(nameView, "animalFoundName");
        nameView.setText(extras.getString("name"));
        RequestBuilder<Drawable> thumbRequest = Glide.with(this).load(extras.getString("thumb"));
        ImageView thumbView = (ImageView)this._$_findCachedViewById(ViewIds.animalBeaconThumb);
        if (thumbView == null) {
          Intrinsics.throwNpe();
          throw null;
        } else {
          thumbRequest.into(thumbView);
          // With an empty list no story is shown, but the buttons, touch area and seek bar are
          // still wired; the first story shown is index 0.
          if (!this.stories.isEmpty()) {
            this.showStory(this.currentIndex);
          }

          this.setupNavigation();
          this.setupTouchControls();
          ((SeekBar)this._$_findCachedViewById(ViewIds.storiesProgress)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
              Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
              Intrinsics.checkNotNullParameter(seekBar, "seekBar");
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
              Intrinsics.checkNotNullParameter(seekBar, "seekBar");
              // The progress tick's own setProgress calls also reach this callback with fromUser
              // false, so only drags by the user seek.
              if (fromUser) {
                if (SingleStoryActivity.this.getMediaType() == 0) {
                  // Progress is counted in 100 ms steps, so a drag to 42 seeks to 4,200 ms.
                  AppState.INSTANCE.getMediaPlayer().seekTo(progress * 100);
                } else if (SingleStoryActivity.this.getMediaType() == 1 && (VideoView)SingleStoryActivity.this._$_findCachedViewById(ViewIds.animalStoryVideo) != null) {
                  VideoView video = (VideoView)SingleStoryActivity.this._$_findCachedViewById(ViewIds.animalStoryVideo);
                  if (video == null) {
                    Intrinsics.throwNpe();
                    throw null;
                  }

                  video.seekTo(progress * 100);
                }
              }

            }
          });
          ImageView closeButton = (ImageView)this._$_findCachedViewById(ViewIds.closeStory);
          if (closeButton == null) {
            Intrinsics.throwNpe();
            throw null;
          } else {
            closeButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public final void onClick(View view) {
                // Goes back first, then stops the shared player, the tick and the video.
                SingleStoryActivity.this.onBackPressed();
                SingleStoryActivity.this.stopAllPlayback();
              }
            });
          }
        }
      }
    }
  }

  @Override
  protected void onResume() {
     super.onResume();
     Window window = this.getWindow();
     Intrinsics.checkNotNullExpressionValue(window, "window");
     View decorView = window.getDecorView();
     Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
     // Hide the status bar
     decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
  }

  @Override
  protected void onStop() {
     // Playback stops whenever the screen is no longer visible, and onBackPressed then leaves the
     // screen instead of keeping it for a return.
     super.onStop();
     this.stopAllPlayback();
     this.onBackPressed();
  }

  // Rethrows checked exceptions (e.g. from the media player) without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
     // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
     // RuntimeException return type only lets callers write throw.
     throw (T) thrown;
  }
}
