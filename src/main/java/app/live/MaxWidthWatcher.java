/*
 * Keeps an EditText within a display width, measured by NumberFormatUtil.getDisplayWidth, cutting
 * the text whenever an edit pushes it past the limit.
 */
package app.live;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxWidthWatcher implements TextWatcher {
    private EditText editText = null;
    private int maxWidth = 0;

    public MaxWidthWatcher(int maxWidth, EditText editText) {
        this.maxWidth = maxWidth;
        this.editText = editText;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Editable text = this.editText.getText();
        // Over the limit, the text is cut to its first maxWidth / 2 characters and the cursor
        // stays where it was, clamped to the new length. Each character counts at most 2, so the
        // cut text never exceeds maxWidth and the setText re-entry changes nothing. With maxWidth
        // 10, "abcdefghijk" (width 11) becomes "abcde".
        if (NumberFormatUtil.getDisplayWidth(text.toString()) > this.maxWidth) {
            int selectionEnd = Selection.getSelectionEnd(text);
            this.editText.setText(text.toString().substring(0, this.maxWidth / 2));
            Editable newText = this.editText.getText();
            if (selectionEnd > newText.length()) {
                selectionEnd = newText.length();
            }
            Selection.setSelection(newText, selectionEnd);
        }
    }
}
