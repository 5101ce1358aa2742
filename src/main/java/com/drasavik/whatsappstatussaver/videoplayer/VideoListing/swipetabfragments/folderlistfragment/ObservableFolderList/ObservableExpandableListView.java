/*
 * Turns an ExpandableListView's row-based scroll reports into a pixel scroll offset and feeds it,
 * together with touch state, to an ObservableScrollViewCallbacks. It also lets a parent or sibling
 * view group take over a drag that pulls down past the top of the list. Every constructor runs
 * initialize, which installs the internal scrollListener through super, so the overridden
 * setOnScrollListener only stores an outside listener that the internal one forwards to. onScroll
 * caches row heights and moves accumulatedScroll as the first visible row changes, while the touch
 * overrides set the flags and direction it reports. The offset fields survive save and restore
 * through ExpandableListSavedState.
 */
package com.drasavik.whatsappstatussaver.videoplayer.VideoListing.swipetabfragments.folderlistfragment.ObservableFolderList;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

public class ObservableExpandableListView extends ExpandableListView {
    /**
     * Adapter position of the first visible row at the previous onScroll; comparing it with the
     * new one tells whether rows left the top or came back in.
     */
    public int prevFirstVisible;
    /**
     * Height of the row that was first visible last time; -1 until measured, and added to
     * accumulatedScroll once that row scrolls off the top.
     */
    public int lastChildHeight = -1;
    /**
     * Summed height of the rows above the current first visible row; currentScrollY is this value
     * minus the first child's top.
     */
    public int accumulatedScroll;
    /**
     * currentScrollY from the previous onScroll, kept only to derive scrollDirection.
     */
    public int prevScrollY;
    public int currentScrollY;
    /**
     * Last measured height per adapter position, used to size rows that were jumped over between
     * two onScroll calls.
     */
    public SparseIntArray childHeights;
    public ObservableScrollViewCallbacks scrollCallbacks;
    public AbsListView.OnScrollListener externalScrollListener;

    /**
     * Set at each onScroll with callbacks by comparing currentScrollY with prevScrollY, and passed
     * on at touch up or cancel; null until that first happens.
     */
    public ScrollState scrollDirection;
    /**
     * True from an ACTION_DOWN until the first onScrollChanged after it, so the callbacks can tell
     * the first scroll of a gesture.
     */
    public boolean touchStarted;
    public boolean touchActive;
    /**
     * Previous move event, used to measure the vertical finger movement between two moves.
     */
    public MotionEvent lastMotionEvent;
    public ViewGroup touchInterceptionViewGroup;
    /**
     * Set once the parent has accepted the drag; later moves then return false until up or cancel,
     * so only the first overscrolling move is offered to it.
     */
    public boolean parentIntercepted;

    public ObservableExpandableListView(Context context) {
        super(context);
        initialize();
    }

    public ObservableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ObservableExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public ObservableExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Uses super.setOnScrollListener because this class's override only records an outside
     * listener; installing scrollListener through the override would never reach AbsListView and
     * no offset would be tracked.
     */
    public final void initialize() {
        childHeights = new SparseIntArray();
        super.setOnScrollListener(scrollListener);
    }

    public int getCurrentScrollY() {
        return currentScrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Detect the 1st down motion. Regardless of what happens to it, we will start tracking it.
        if (null != scrollCallbacks) {
            // Tracking starts here because a ViewGroup sees every down in onInterceptTouchEvent,
            // while onTouchEvent is skipped when a child row consumes the down.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchActive = true;
                touchStarted = true;
                scrollCallbacks.onDownMotionEvent();
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the object built by onSaveInstanceState; any other Parcelable fails this cast.
        ExpandableListSavedState ss = (ExpandableListSavedState) state;
        prevFirstVisible = ss.prevFirstVisible;
        lastChildHeight = ss.lastChildHeight;
        accumulatedScroll = ss.accumulatedScroll;
        prevScrollY = ss.prevScrollY;
        currentScrollY = ss.currentScrollY;
        childHeights = ss.childHeights;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        // Wraps the superclass state so onRestoreInstanceState can hand it back through
        // getSuperState; the scroll fields reach the parcel through
        // ExpandableListSavedState.writeToParcel.
        ExpandableListSavedState ss = new ExpandableListSavedState(superState);
        ss.prevFirstVisible = prevFirstVisible;
        ss.lastChildHeight = lastChildHeight;
        ss.accumulatedScroll = accumulatedScroll;
        ss.prevScrollY = prevScrollY;
        ss.currentScrollY = currentScrollY;
        ss.childHeights = childHeights;

        return ss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null != scrollCallbacks) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                // Ends the gesture: clears the intercept and active flags and reports the last
                // scroll direction.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parentIntercepted = false;
                    touchActive = false;
                    scrollCallbacks.onUpOrCancelMotionEvent(scrollDirection);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // On the first move there is no earlier event, so the event is compared with
                    // itself and diffY is 0.
                    if (lastMotionEvent == null){
                        lastMotionEvent = ev;
                    }
                    float diffY = ev.getY() - lastMotionEvent.getY();
                    lastMotionEvent = MotionEvent.obtainNoHistory(ev);
                    // Example: at currentScrollY 0 a finger moving down 15 px gives diffY 15 and 0
                    // - 15 = -15, so the list is at its top and the drag is offered to the parent;
                    // at currentScrollY 40 the same move gives 25 and the list scrolls itself.
                    if (getCurrentScrollY() - diffY <= 0) {
                        // Can't scroll anymore.
                        if (parentIntercepted) {
                            return false;
                        }
                        // Only the 1st scroll event is passed to the parent.
                        // Take this event and pass it to the parent.
                        ViewGroup parent = touchInterceptionViewGroup == null ? (ViewGroup) getParent() : touchInterceptionViewGroup;
                        // Offset of this view relative to the parent.
                        float offsetX = 0;
                        float offsetY = 0;
                        // Adds each ancestor's left and top minus its scroll offset up to parent,
                        // turning this view's coordinates into parent's; the loop also stops at
                        // the root, whose getParent is not a View.
                        for (View view = this; view != null && view != parent; ) {
                            offsetX += view.getLeft() - view.getScrollX();
                            offsetY += view.getTop() - view.getScrollY();
                            try {
                                view = (View) view.getParent();
                            } catch (ClassCastException ex) {
                                break;
                            }
                        }
                        // A copy is offset for the parent so the original event keeps this view's
                        // coordinates for super.onTouchEvent.
                        final MotionEvent event = MotionEvent.obtainNoHistory(ev);
                        event.offsetLocation(offsetX, offsetY);
                        if (parent.onInterceptTouchEvent(event)) {
                            parentIntercepted = true;
                            // If the parent wants to intercept ACTION_MOVE events,
                            // we pass ACTION_DOWN event to the parent
                            // as if these touch events just have began now.
                            event.setAction(MotionEvent.ACTION_DOWN);
                            // Return this onTouchEvent() first and set ACTION_DOWN event for parent
                            // to the queue, to keep events sequence.
                            final ViewGroup interceptedParent = parent;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    interceptedParent.dispatchTouchEvent(event);
                                }
                            });
                            return false;
                        }
                        // The parent declined, so the list handles the move itself.
                        return super.onTouchEvent(ev);
                    }
            }
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Only stores the listener; scrollListener stays installed on AbsListView and forwards
        // each call to it.
        externalScrollListener = listener;
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (externalScrollListener != null) {
                externalScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

            // Called before the early return, so the outside listener gets events even with no
            // callbacks set or no children.
            if (externalScrollListener != null) {
                externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            // Излазим ако няма скрол callbacks или има 0 child-ове
            if (null == scrollCallbacks || getChildCount() <= 0) {
                return;
            }

            int first = getFirstVisiblePosition();
            // Сетваме всички размери на child-овете в масив
            int currentPos = getFirstVisiblePosition();
            // Child index i runs in step with adapter position currentPos, since getChildAt counts
            // from the first visible row.
            for (int i = 0; currentPos <= getLastVisiblePosition(); ++i, ++currentPos) {
                if (childHeights.indexOfKey(currentPos) < 0 || getChildAt(i).getHeight() != childHeights.get(currentPos)) {
                    childHeights.put(currentPos, getChildAt(i).getHeight());
                }
            }

            View firstVisibleChild = getChildAt(0);
            if (firstVisibleChild != null) {
                // Rows left the top: the previous first row's height plus any rows jumped over are
                // added. Example with 100 px rows: prevFirstVisible 0, lastChildHeight 100, first
                // becomes 3, the loop adds rows 2 and 1, and accumulatedScroll grows by 300.
                if (prevFirstVisible < first) {
                    // На път да излезе от прозореца
                    int skippedChildrenHeight = 0;
                    if (first - prevFirstVisible != 1) {
                        // Covers only rows strictly between the old and new first positions; a
                        // height is taken from childHeights when indexOfKey returns a positive
                        // index, otherwise the current first child's height stands in.
                        for (int i = first - 1; i > prevFirstVisible; i--) {
                            if (0 < childHeights.indexOfKey(i)) {
                                skippedChildrenHeight += childHeights.get(i);
                            } else {
                                // Приблизително размер
                                skippedChildrenHeight += firstVisibleChild.getHeight();
                            }
                        }
                    }
                    accumulatedScroll += lastChildHeight + skippedChildrenHeight;
                    lastChildHeight = firstVisibleChild.getHeight();
                } else if (first < prevFirstVisible) {
                    // На път да влезе
                    int skippedChildrenHeight = 0;
                    // Rows came back in at the top: the new first row's height and any rows jumped
                    // over are subtracted. Example: prevFirstVisible 1, accumulatedScroll 100,
                    // first becomes 0 with height 100, so accumulatedScroll returns to 0.
                    if (prevFirstVisible - first != 1) {
                        for (int i = prevFirstVisible - 1; i > first; i--) {
                            if (0 < childHeights.indexOfKey(i)) {
                                skippedChildrenHeight += childHeights.get(i);
                            } else {
                                // Приблизително
                                skippedChildrenHeight += firstVisibleChild.getHeight();
                            }
                        }
                    }
                    accumulatedScroll -= firstVisibleChild.getHeight() + skippedChildrenHeight;
                    lastChildHeight = firstVisibleChild.getHeight();
                } else if (first == 0) {
                    // With position 0 still first, keeps lastChildHeight measured so it is ready
                    // when that row leaves the top.
                    lastChildHeight = firstVisibleChild.getHeight();
                }
                // Keeps the initial -1 from being added to accumulatedScroll later.
                if (lastChildHeight < 0) {
                    lastChildHeight = 0;
                }
                // The first child's top is zero or negative while partly scrolled off, so
                // subtracting it adds the hidden part: accumulatedScroll 300 and top -20 give 320.
                currentScrollY = accumulatedScroll - firstVisibleChild.getTop();
                prevFirstVisible = first;

                scrollCallbacks.onScrollChanged(currentScrollY, touchStarted, touchActive);
                // Cleared after one report, so only the first onScrollChanged of a gesture carries
                // touchStarted true.
                if (touchStarted) {
                    touchStarted = false;
                }
                // An increase in currentScrollY is reported as UP, a decrease as DOWN, no change
                // as STOP.
                scrollDirection = prevScrollY < currentScrollY ? ScrollState.UP : currentScrollY < prevScrollY ? ScrollState.DOWN : ScrollState.STOP;
                prevScrollY = currentScrollY;
            }
        }

    };

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        scrollCallbacks = listener;
    }

    /**
     * Allows scroll event to be intercepted by the sibling view of ListView
     * if touchInterceptionViewGroup is set by {@link #setTouchInterceptionViewGroup(ViewGroup)}.
     */
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        touchInterceptionViewGroup = viewGroup;
    }

    public static class ExpandableListSavedState extends BaseSavedState {
        public static final Creator<ExpandableListSavedState> CREATOR = new Creator<ExpandableListSavedState>() {
            public ExpandableListSavedState createFromParcel(Parcel in) {
                return new ExpandableListSavedState(in);
            }

            public ExpandableListSavedState[] newArray(int size) {
                return new ExpandableListSavedState[size];
            }
        };
        public SparseIntArray childHeights;
        public int prevFirstVisible;
        public int lastChildHeight = -1;
        public int accumulatedScroll;
        public int prevScrollY;
        public int currentScrollY;

        public ExpandableListSavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in exactly the order writeToParcel writes: five ints, an entry count, then that
         * many key and value pairs.
         */
        private ExpandableListSavedState(Parcel in) {
            super(in);
            prevFirstVisible = in.readInt();
            lastChildHeight = in.readInt();
            accumulatedScroll = in.readInt();
            prevScrollY = in.readInt();
            currentScrollY = in.readInt();
            childHeights = new SparseIntArray();
            int numOfEntries = in.readInt();
            if (numOfEntries > 0) {
                for (int i = 0; i < numOfEntries; i++) {
                    childHeights.put(in.readInt(), in.readInt());
                }
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(prevFirstVisible);
            out.writeInt(lastChildHeight);
            out.writeInt(accumulatedScroll);
            out.writeInt(prevScrollY);
            out.writeInt(currentScrollY);
            // A null map is written as zero entries, so reading always yields a non-null, possibly
            // empty SparseIntArray.
            int numOfEntries = childHeights == null ? 0 : childHeights.size();
            out.writeInt(numOfEntries);
            if (numOfEntries > 0) {
                for (int i = 0; i < numOfEntries; i++) {
                    out.writeInt(childHeights.keyAt(i));
                    out.writeInt(childHeights.valueAt(i));
                }
            }
        }
    }
}
