/*
 * Turns touches on a RecyclerView into item click and long-press callbacks on a
 * RecyclerItemListener. The constructor builds a GestureDetector. onInterceptTouchEvent feeds it
 * each event and calls onItemClick when the detector reports a single tap up for the child under
 * the finger. The detector's own long-press callback finds that child and calls onItemLongClick.
 */
package app.ui.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;
    public RecyclerItemListener listener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerItemListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Short-circuit order means the detector is fed only while a child is under the touch and
        // a listener is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false never claims the gesture, so the RecyclerView keeps scrolling and
        // handling touches as usual.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
