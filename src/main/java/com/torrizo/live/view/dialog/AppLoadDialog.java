/*
 * Shows a loading dialog built from dialog_base_load. Titles go to its text view, and the static
 * getter exposes that view so callers can change its text directly.
 */
package com.torrizo.live.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.torrizo.live.R;

import app.live.AppLoadDialogAccess;

/**
 * 加载提示
 **/
public class AppLoadDialog extends Dialog {

    public AppLoadDialog(Context context, int theme, AppLoadDialogAccess access) {
        this(context, theme);
    }

    public static TextView getTitleView(AppLoadDialog dialog) {
        return dialog.mTitle;
    }

    private AppLoadDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_base_load);
        mTitle = (TextView) findViewById(R.id.base_load_txt);
    }

    private TextView mTitle;


    @Override
    public void setTitle(CharSequence title) {
        // Puts the title into the layout's text view rather than the window title.
        mTitle.setText(title);
    }

}
