package com.drabetro.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.swipelistview.pulltorefresh.interfaces.IXListViewListener;
import com.drabetro.swipelistview.swipemenu.bean.SwipeMenu;
import com.drabetro.swipelistview.swipemenu.interfaces.OnMenuItemClickListener;
import com.drabetro.swipelistview.swipemenu.interfaces.SwipeMenuCreator;

/**
 * A pull-to-refresh list whose rows slide left to reveal a menu that the SwipeMenuCreator fills;
 * a tap on a menu item closes the row and reports its position and the item's index. Pull down
 * refreshes and pull up at the end loads more, through the IXListViewListener.
 */
public class PullToRefreshSwipeMenuListView extends PullToRefreshListView {
    /**
     * Distance in pixels a finger must travel before a sideways move counts as a swipe instead of
     * a tap.
     */
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private float downX;
    private float downY;
    private int startScroll;
    /**
     * touchedRow is the row under the last down; swipingRow is set only once that touch moves
     * sideways past the slop, and from then on owns the gesture.
     */
    private Row touchedRow;
    private Row swipingRow;

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullRefreshEnable(boolean enable) {
        setPullRefreshEnabled(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        setPullLoadEnabled(enable);
    }

    /**
     * Each call replaces the refresh listener; listener must not be null, as both callbacks call
     * it without a check.
     */
    public void setXListViewListener(final IXListViewListener listener) {
        setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
                listener.onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
                listener.onLoadMore();
            }
        });
    }

    public void stopRefresh() {
        onPullDownRefreshComplete();
    }

    public void stopLoadMore() {
        onPullUpRefreshComplete();
    }

    public void setRefreshTime(String time) {
        setLastUpdatedLabel(time);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    /**
     * Every adapter is wrapped so each row gets a menu; the wrapper registers an observer on
     * adapter, so it must not be null.
     */
    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new touch resets the swipe, and an open row closes as soon as another row, or no row,
        // is touched.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swipingRow = null;
            Row row = rowAt((int) downX, (int) downY);
            if (touchedRow != null && touchedRow != row) {
                touchedRow.scrollTo(0, 0);
            }
            touchedRow = row;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && swipingRow == null && touchedRow != null
                && Math.abs(ev.getX() - downX) > Math.max(touchSlop, Math.abs(ev.getY() - downY))) {
            swipingRow = touchedRow;
            // Keeps the offset of a row that is already open, so the drag goes on from where its
            // menu stands.
            startScroll = swipingRow.getScrollX();
        }
        // Returning true takes the rest of the gesture from the list, so it no longer scrolls
        // vertically.
        return swipingRow != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipingRow == null) {
            return super.onTouchEvent(ev);
        }
        // The offset is the start offset plus the leftward travel, kept within 0 to the menu
        // width. With width 200, start 0 and the finger 80 px to the left, it is 80.
        int menuWidth = swipingRow.menu.getWidth();
        int x = Math.max(0, Math.min(menuWidth, startScroll + (int) (downX - ev.getX())));
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release the row snaps open when more than half the menu shows (101 of 200), and
            // closed otherwise.
            x = x > menuWidth / 2 ? menuWidth : 0;
        }
        swipingRow.scrollTo(x, 0);
        return true;
    }

    private Row rowAt(int x, int y) {
        ListView listView = getRefreshableView();
        // pointToPosition takes coordinates within the list, so the list's offset inside this view
        // is subtracted.
        int position = listView.pointToPosition(x - listView.getLeft(), y - listView.getTop());
        // Child indexes count from the first visible position, not from the start of the adapter.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        return position == ListView.INVALID_POSITION || !(row instanceof Row) ? null : (Row) row;
    }

    /** A list row: the adapter's view, with its menu laid out just past its right edge. */
    private static class Row extends FrameLayout {
        final View content;
        final SwipeMenu menu;

        Row(View content, SwipeMenu menu) {
            super(content.getContext());
            this.content = content;
            this.menu = menu;
            addView(content);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // The menu sits just outside the row, at x = row width; scrolling the row left by up
            // to the menu width brings it into view.
            menu.layout(getWidth(), 0, getWidth() + menu.getMeasuredWidth(), getHeight());
        }
    }

    /** Wraps each view of the given adapter in a Row with its own menu. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Changes of the wrapped adapter are passed on so the list redraws.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = (Row) convertView;
            // The old row's content is offered for reuse; if the adapter returns a different view,
            // the row is rebuilt with a fresh menu.
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                // Each new row gets its own menu views. Without a creator the menu is empty, its
                // width is 0, and a swipe reveals nothing.
                final SwipeMenu menu = new SwipeMenu(parent.getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                final Row newRow = new Row(content, menu);
                for (int i = 0; i < menu.getChildCount(); i++) {
                    final int index = i;
                    menu.getChildAt(i).setOnClickListener(v -> {
                        // The row closes before the listener runs. The position is looked up at
                        // tap time, because a reused row may show another item by then.
                        newRow.scrollTo(0, 0);
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(
                                    getRefreshableView().getPositionForView(newRow), menu, index);
                        }
                    });
                }
                row = newRow;
            }
            // A row handed out again always starts closed.
            row.scrollTo(0, 0);
            return row;
        }
    }
}
