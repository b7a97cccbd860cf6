// Stand-in for the InputDialog of the Dialogs library for B4A: a modal dialog with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private String input = "";

    public void setInputType(int type) {
        inputType = type;
    }

    public String getInput() {
        return input;
    }

    // Returns once answered: the button's DialogResponse (positive -1, cancel -3, negative -2; back is cancel).
    // A button with an empty text is not shown.
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon)
            throws Exception {
        EditText edit = new EditText(ba.context);
        edit.setInputType(inputType);
        final int[] response = {DialogInterface.BUTTON_NEUTRAL};
        DialogInterface.OnClickListener click = (d, which) -> response[0] = which;
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(edit);
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        Msgbox.showAndWait(b.create());
        input = edit.getText().toString();
        return response[0];
    }
}
