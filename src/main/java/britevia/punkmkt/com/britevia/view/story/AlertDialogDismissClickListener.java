package britevia.punkmkt.com.britevia.view.story;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the alert dialog held in the shared reference.
 */
final class AlertDialogDismissClickListener implements View.OnClickListener {
   final g.g0.d.u dialog;

   AlertDialogDismissClickListener(g.g0.d.u dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ((AlertDialog)this.dialog.c).dismiss();
   }
}
