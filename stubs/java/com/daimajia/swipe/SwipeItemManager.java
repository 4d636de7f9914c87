// Stand-in for the swipe library's row manager: links each bound row's SwipeLayout to its position and, in Single mode, closes the others when one opens.
package com.daimajia.swipe;

import android.view.View;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.HashMap;
import java.util.Map;

public class SwipeItemManager {

    private final RecyclerSwipeAdapter<?> adapter;
    private final Map<SwipeLayout, Integer> positions = new HashMap<>();
    private Attributes.Mode mode = Attributes.Mode.Single;

    public SwipeItemManager(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    public void bindView(View target, int position) {
        View view = target.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (!(view instanceof SwipeLayout)) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        SwipeLayout swipeLayout = (SwipeLayout) view;
        swipeLayout.itemManager = this;
        // A row reused for another position starts closed.
        Integer old = positions.put(swipeLayout, position);
        // Open rows are not remembered by position, unlike the library, which reopens them on
        // rebind.
        if (old == null || old != position) {
            swipeLayout.close();
        }
    }

    void onOpened(SwipeLayout opened) {
        if (mode == Attributes.Mode.Single) {
            for (SwipeLayout swipeLayout : positions.keySet()) {
                if (swipeLayout != opened) {
                    swipeLayout.close();
                }
            }
        }
    }
}
