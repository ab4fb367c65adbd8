/*
 * Stand-in helper shared by the ad SDK stand-ins in stubs/: the plain views and dialogs they show
 * in place of real ads. No real ad is fetched or drawn.
 */
package stubs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;

public final class Placeholder {
    private Placeholder() {
    }

    /** A banner-sized block (screen wide, 50dp high) of the given colour with the word "Ad" in white. */
    public static TextView view(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        view.setMinWidth(metrics.widthPixels);
        view.setMinHeight((int) (50 * metrics.density));
        return view;
    }

    /** Shows a full-screen-ad placeholder dialog; onDismissed runs when it is dismissed. */
    public static void dialog(Context context, int color, final Runnable onDismissed) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view(context, color));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissed != null) {
                    onDismissed.run();
                }
            }
        });
        dialog.show();
    }
}
