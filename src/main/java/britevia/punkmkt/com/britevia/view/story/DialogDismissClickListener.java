/*
 * Dismisses, on click, the AppCompatDialog that MapFragment's static getDialog accessor returns
 * for the fragment, and throws NullPointerException when the fragment has no dialog.
 */
package britevia.punkmkt.com.britevia.view.story;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

final class DialogDismissClickListener implements View.OnClickListener {
   final MapFragment fragment;

   DialogDismissClickListener(MapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      AppCompatDialog dialog = MapFragment.getDialog(this.fragment);
      if (dialog != null) {
         dialog.dismiss();
      } else {
         throw new NullPointerException();
      }
   }
}
