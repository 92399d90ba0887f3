/*
 * Click handler that opens SingleStoryActivity from the holder's activity. It passes the given
 * story list as "mStories" and the JSON object's "title" and "beacon_image" strings as the "name"
 * and "thumb" extras. A missing JSON field makes getString throw, and that exception is rethrown
 * unchecked out of onClick before the activity starts.
 */
package britevia.punkmkt.com.britevia.view;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

final class StoryClickListener implements View.OnClickListener {
   final ArrayList stories;
   final JSONObject storyJson;
   final AnimalDetailsActivity.AnimalDetailsHolder holder;

   StoryClickListener(AnimalDetailsActivity.AnimalDetailsHolder holder, ArrayList stories, JSONObject storyJson) {
      this.holder = holder;
      this.stories = stories;
      this.storyJson = storyJson;
   }

   @Override
   public final void onClick(View view) {
      try {
         String message = "story_items " + this.stories;
         System.out.print(message);
         Intent intent = new Intent(this.holder.activity, SingleStoryActivity.class);
         intent.putExtra("name", this.storyJson.getString("title"));
         intent.putExtra("thumb", this.storyJson.getString("beacon_image"));
         // The list items must be Parcelable, since SingleStoryActivity reads the list back with
         // getParcelableArrayList.
         intent.putParcelableArrayListExtra("mStories", this.stories);
         this.holder.activity.startActivity(intent);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows the JSON exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
