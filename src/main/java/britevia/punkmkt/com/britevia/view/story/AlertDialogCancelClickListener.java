package britevia.punkmkt.com.britevia.view.story;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the alert dialog held in the shared reference when Cancel is clicked.
 */
final class AlertDialogCancelClickListener implements View.OnClickListener {
   final g.g0.d.u dialog;

   AlertDialogCancelClickListener(g.g0.d.u dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      ((AlertDialog)this.dialog.c).dismiss();
   }
}
