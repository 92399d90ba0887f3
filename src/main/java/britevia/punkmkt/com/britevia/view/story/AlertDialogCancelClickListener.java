/*
 * Dismisses, on click, the AlertDialog held in a shared Kotlin Ref box, which is read at click
 * time, so it can be filled after construction.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Ref;

final class AlertDialogCancelClickListener implements View.OnClickListener {
   final Ref.ObjectRef dialog;

   AlertDialogCancelClickListener(Ref.ObjectRef dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ((AlertDialog)this.dialog.element).dismiss();
   }
}
