// Stand-in for B4A's AutoCompleteEditTextWrapper.
package anywheresoftware.b4a.objects;

import android.widget.AutoCompleteTextView;

/**
 * Adds nothing to TextViewWrapper, unlike B4A's AutoCompleteEditText, which has SetItems and the
 * drop-down calls.
 */
public class AutoCompleteEditTextWrapper extends TextViewWrapper<AutoCompleteTextView> {
}
