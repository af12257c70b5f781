/*
 * A prompt dialog built from dialog_prompt, whose two buttons and cancel all go to one
 * DialogInterface.OnClickListener. Texts are set from string resources. Clicks do not dismiss the
 * dialog themselves, so the listener decides that.
 */
package com.teldarix.learn_to_draw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import learntodraw.howtodraw.zoo.R;

/**
 * A message and two buttons. A button calls the listener with BUTTON_NEGATIVE or BUTTON_POSITIVE;
 * a cancel calls it with 0.
 */
public class PromptDialog extends Dialog implements View.OnClickListener,
        DialogInterface.OnCancelListener {
    private final TextView message;
    private final Button negative;
    private final Button positive;
    private DialogInterface.OnClickListener listener;

    public PromptDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_prompt);
        message = (TextView) findViewById(R.id.message);
        negative = (Button) findViewById(R.id.negative);
        positive = (Button) findViewById(R.id.positive);
        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
        setOnCancelListener(this);
    }

    public void setMessage(int resId) {
        message.setText(resId);
    }

    public void setNegativeButton(int resId) {
        negative.setText(resId);
    }

    public void setPositiveButton(int resId) {
        positive.setText(resId);
    }

    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any view other than the negative button counts as positive; only these two are
            // registered.
            listener.onClick(this, v == negative ? BUTTON_NEGATIVE : BUTTON_POSITIVE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            // Passes 0, which is neither BUTTON_NEGATIVE nor BUTTON_POSITIVE, so the listener can
            // tell a cancel from a button.
            listener.onClick(this, 0);
        }
    }
}
