// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter, which no registry here serves.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // Sets the text on every call, unlike the library adapter, which skips text equal to the
        // current one.
        view.setText(text);
    }
}
