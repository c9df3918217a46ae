/*
 * Progress dialog that swaps in the dialog_load_net layout as its content after the standard setup
 * has run.
 */
package com.mineno.camera.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.mineno.mndy.R;

public class LoadNetDialog extends ProgressDialog {


    public LoadNetDialog(Context context) {
        super(context);
    }

    public LoadNetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_load_net);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 keeps the screen behind the dialog from being darkened.
        params.dimAmount = 0;
       window.setAttributes(params);
    }
}
