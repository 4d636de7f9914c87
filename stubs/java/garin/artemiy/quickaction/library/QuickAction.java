// Stand-in for the quick-action popup library: a PopupWindow holding the given layout, with the given animation style.
package garin.artemiy.quickaction.library;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class QuickAction {

    private final PopupWindow popupWindow;

    // The app passes the same inflated layout as content and root; no member of the popup is called yet.
    public QuickAction(Context context, int animationStyle, RelativeLayout contentLayout, RelativeLayout rootLayout) {
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentLayout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(animationStyle);
    }
}
