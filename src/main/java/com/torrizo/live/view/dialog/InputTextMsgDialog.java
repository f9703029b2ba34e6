/*
 * Shows a bottom chat-input dialog for a live room that opens with the keyboard visible, caps
 * input at 100 characters and hands the text and a message type to the activity's sendChat. The
 * toggle switches that type between 1 and 2. Sending by button or Enter clears the field and
 * dismisses. A layout listener closes the dialog once the gap between root and content height
 * drops to 200 pixels or less, and dismiss clears the activity's static keyboardVisible flag that
 * the constructor sets.
 */
package com.torrizo.live.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.torrizo.live.R;
import com.torrizo.live.activity.main.LiveRoomActivity;

public class InputTextMsgDialog extends Dialog {

    private RelativeLayout mNullLl;
    private Context mContext;
    private EditText editMsg;
    private LinearLayout sendBtn;
    private InputMethodManager imm;
    private LiveRoomActivity liveRoomActivity;
    private ToggleButton togBtn;
    /**
     * Message type passed to sendChat: it starts from the constructor argument, then becomes 2
     * when the toggle is on and 1 when it is off.
     */
    private short type = 1;
    /**
     * Last measured root-minus-content height gap, kept so the layout listener acts only when the
     * gap changes.
     */
    private int mLastDiff = 0;
    private Toast mtoast;


    public InputTextMsgDialog(Context context, int theme, LiveRoomActivity liveRoomActivity, short type, String content) {
        super(context, theme);
        // Showing the keyboard on open and resizing the window is what makes the height gap
        // measured below grow while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.mContext = context;
        this.type = type;
        LiveRoomActivity.keyboardVisible = true;
        this.liveRoomActivity = liveRoomActivity;

        setContentView(R.layout.tab_live_room_bottom_send);
        mNullLl = (RelativeLayout) findViewById(R.id.input_null_view);
        this.editMsg = (EditText) findViewById(R.id.send_edit);
        this.sendBtn = (LinearLayout) findViewById(R.id.send_btn);
        this.togBtn = (ToggleButton) findViewById(R.id.send_dm);
        this.editMsg.setText(content);
        this.editMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        if (!TextUtils.isEmpty(content)) {
            // Moves the cursor after any prefilled text. This is skipped for null or empty
            // content.
            editMsg.setSelection(content.length());
        }
        this.imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.togBtn.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                InputTextMsgDialog.this.type = (short) (isChecked ? 2 : 1);
                if (!isChecked) {
                    Toast.makeText(mContext, "已关闭私信", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "已打开私信", Toast.LENGTH_SHORT).show();
                }
            }
        });

        this.sendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With empty text nothing is sent, but the dialog still closes.
                if (null != editMsg && !TextUtils.isEmpty(editMsg.getText())) {
                    String msg = editMsg.getText().toString();
                    sendMessage(msg);
                    imm.hideSoftInputFromWindow(editMsg.getWindowToken(), 0);
                    editMsg.setText("");
                }
                dismiss();
            }
        });

        this.editMsg.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key-down and key-up both arrive here. After the first one sends and clears the
                // field, the second finds it empty and returns false.
                if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (null != editMsg && !TextUtils.isEmpty(editMsg.getText()))) {
                    sendMessage(editMsg.getText().toString());
                    editMsg.setText("");
                    dismiss();
                    return true;
                }
                return false;
            }
        });


        final LinearLayout contentView = (LinearLayout) findViewById(R.id.live_room_bottom_send);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View layout = findViewById(R.id.live_room_bottom_send);
                int heightDiff = layout.getRootView().getHeight() - layout.getHeight();
                // Because mLastDiff starts at 0, a first layout with no gap returns here. For
                // example, a 1920-pixel root with 1100-pixel content gives a gap of 820, so the
                // dialog stays open. When the keyboard hides and the content grows to 1800, the
                // gap of 120 is at most 200 and the dialog dismisses.
                if (heightDiff == mLastDiff) {
                    return;
                }
                mLastDiff = heightDiff;
                // a height difference of more than 200 pixels means the keyboard is probably showing
                if (mLastDiff <= 200) {
                    InputTextMsgDialog.this.dismiss();
                }
            }
        });


        // Taps on the bar itself or on the empty area above it close the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mNullLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the flag set in the constructor. Dialog.cancel also goes through dismiss, so a
        // cancel clears it too.
        LiveRoomActivity.keyboardVisible = false;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    private void sendMessage(String msg) {
        // With no activity, the text is dropped without any notice.
        if (liveRoomActivity != null) {
            liveRoomActivity.sendChat(msg, type);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setContent(String content) {
        editMsg.setText(content);
        // Reads content.length() directly, so content must not be null here.
        editMsg.setSelection(content.length());

    }
}
