/*
 * Shows, on click, the dialog that MapFragment's static getDialog accessor returns for the
 * fragment, the same one DialogDismissClickListener closes. No dialog throws NullPointerException.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.app.Dialog;
import android.view.View;

final class DialogShowClickListener implements View.OnClickListener {
   final MapFragment fragment;

   DialogShowClickListener(MapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Dialog dialog = MapFragment.getDialog(this.fragment);
      if (dialog != null) {
         dialog.show();
      } else {
         throw new NullPointerException();
      }
   }
}
