// Stand-in for the swipe library's row layout: a FrameLayout whose last child (the surface) is dragged sideways to show the view added for that edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    /**
     * Only the side edges exist in this stub; the library also has Top and Bottom.
     */
    public enum DragEdge {
        Left, Right
    }

    SwipeItemManager itemManager;
    private ShowMode showMode = ShowMode.PullOut;
    private View leftView;
    private View rightView;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private final int touchSlop;
    private float offset;
    private float startOffset;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        setOffset(offset);
    }

    public void addDrag(DragEdge dragEdge, View child) {
        if (dragEdge == DragEdge.Left) {
            leftView = child;
        } else {
            rightView = child;
        }
        setOffset(offset);
    }

    public void setLeftSwipeEnabled(boolean leftSwipeEnabled) {
        this.leftSwipeEnabled = leftSwipeEnabled;
    }

    public void setRightSwipeEnabled(boolean rightSwipeEnabled) {
        this.rightSwipeEnabled = rightSwipeEnabled;
    }

    // The children before the surface are the edge views, on the side their layout_gravity names (right by default).
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if ((((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                if (leftView == null) leftView = child;
            } else if (rightView == null) {
                rightView = child;
            }
        }
        setOffset(offset);
    }

    /**
     * Closes at once, with no slide back as in the library.
     */
    void close() {
        setOffset(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The left edge view sits at the left side, the right edge view at the right side.
        if (leftView != null) {
            leftView.layout(0, leftView.getTop(), leftView.getWidth(), leftView.getBottom());
        }
        if (rightView != null) {
            rightView.layout(getWidth() - rightView.getWidth(), rightView.getTop(), getWidth(), rightView.getBottom());
        }
        setOffset(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasDragging = dragging;
        if (track(ev) || wasDragging) {
            if (!wasDragging) {
                // The drag takes over this touch: end any press or click in progress.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        // Keeps the touch when the surface can be dragged, even where nothing else takes it.
        boolean canDrag = clamp(-getWidth()) != 0 || clamp(getWidth()) != 0;
        return super.onTouchEvent(ev) || (canDrag && ev.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    // Follows a touch; returns true while it drags the surface.
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && clamp(startOffset + dx) != startOffset) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setOffset(clamp(startOffset + dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release speed plays no part here; the library also opens or closes on a fast
                // fling.
                if (dragging) {
                    dragging = false;
                    // Past half of the edge view it opens fully, otherwise it closes.
                    if (offset < 0 && -offset > rightView.getWidth() / 2f) {
                        open(-rightView.getWidth());
                    } else if (offset > 0 && offset > leftView.getWidth() / 2f) {
                        open(leftView.getWidth());
                    } else {
                        close();
                    }
                    return true;
                }
                break;
        }
        return dragging;
    }

    private void open(float target) {
        // Jumps open at once; the library slides the surface there with an animation.
        setOffset(target);
        if (itemManager != null) {
            itemManager.onOpened(this);
        }
    }

    private float clamp(float value) {
        float min = rightSwipeEnabled && rightView != null ? -rightView.getWidth() : 0;
        float max = leftSwipeEnabled && leftView != null ? leftView.getWidth() : 0;
        return Math.max(min, Math.min(max, value));
    }

    // Moves the surface sideways; PullOut slides the edge view in beside it, LayDown leaves it under the surface.
    private void setOffset(float value) {
        offset = value;
        if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).setTranslationX(value);
        }
        if (leftView != null) {
            leftView.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
            leftView.setTranslationX(showMode == ShowMode.PullOut ? value - leftView.getWidth() : 0);
        }
        if (rightView != null) {
            rightView.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
            rightView.setTranslationX(showMode == ShowMode.PullOut ? value + rightView.getWidth() : 0);
        }
    }
}
