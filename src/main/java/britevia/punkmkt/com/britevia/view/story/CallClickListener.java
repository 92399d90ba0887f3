/*
 * A tap on the phone number in the contact sheet asks for the CALL_PHONE permission. Android
 * delivers the answer to the story fragment under its call request code.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.view.View;

final class CallClickListener implements View.OnClickListener {
    final StoryGestureHandler gestureHandler;

    CallClickListener(StoryGestureHandler gestureHandler) {
        this.gestureHandler = gestureHandler;
    }

    @Override
    public final void onClick(View v) {
        AnimalStoryFragment story = gestureHandler.story;
        story.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, story.getCallRequestCode());
    }
}
