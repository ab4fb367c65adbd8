/*
 * Small working replacement for the SweetAlertDialog library (not served here): a dialog with a
 * title, a content text, a confirm button that calls its listener, and a cancel button unless it
 * is turned off.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a plain vertical layout in onCreate from the texts and flags set before showing. Confirm
 * calls its listener when one is set, and any other click dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private String titleText;
    private String contentText;
    private String confirmText = "OK";
    private boolean showCancel = true;
    private OnSweetClickListener confirmClickListener;
    private Button confirmButton;

    /**
     * alertType is ignored, so no icon appears, unlike the library, which shows one for each type,
     * such as WARNING_TYPE.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        showCancel = isShow;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        addText(layout, titleText);
        addText(layout, contentText);
        confirmButton = new Button(getContext());
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(this);
        layout.addView(confirmButton);
        if (showCancel) {
            Button cancelButton = new Button(getContext());
            cancelButton.setText("Cancel");
            cancelButton.setOnClickListener(this);
            layout.addView(cancelButton);
        }
        setContentView(layout);
    }

    private static void addText(LinearLayout layout, String text) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        layout.addView(view);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton && confirmClickListener != null) {
            confirmClickListener.onClick(this);
        } else {
            dismiss();
        }
    }
}
