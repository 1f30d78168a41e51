/*
 * Part of the ad SDK stand-ins (not of any SDK): a view registered with an ad reports clicks
 * from itself and from every view inside it, as the SDKs do.
 */
package standin;

import android.view.View;
import android.view.ViewGroup;

public final class ViewTree {
    private ViewTree() {
    }

    /** Sets the listener (null clears it) on the view and all its descendants. */
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setOnClickListener(group.getChildAt(i), listener);
            }
        }
    }
}
