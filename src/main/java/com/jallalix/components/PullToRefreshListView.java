/*
 * Adds a header row to a ListView that starts a refresh when it is tapped, or when it is dragged
 * down past its own height and released. Touch events record startY and set the released flag.
 * ACTION_UP or a header click then goes through refresh, which sets refreshing, swaps the arrow
 * image for the progress bar and calls the listener. onRefreshComplete clears refreshing and
 * restores the tap label. The list registers itself as its own scroll listener and forwards each
 * event to the listener the screen sets.
 */
package com.jallalix.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallalix.R;

/**
 * 
 * @Description: ListView with a pull-to-refresh header. Pulling the header fully into view and
 *               releasing it, or tapping it, calls OnRefreshListener.onRefresh; the screen ends
 *               the refresh with onRefreshComplete. The screen's own OnScrollListener is passed
 *               every scroll event.
 *
 */
public class PullToRefreshListView extends ListView implements OnScrollListener {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	private OnRefreshListener onRefreshListener;
	private OnScrollListener onScrollListener;
	private View header;
	private TextView refreshText;
	private ImageView refreshImage;
	private ProgressBar refreshProgress;
	private TextView updatedAt;
	/**
	 * True from refresh until onRefreshComplete; while it is true, moves no longer change the
	 * label and further refreshes are ignored.
	 */
	private boolean refreshing;
	private boolean released;
	private float startY;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		refreshText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		refreshImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		refreshProgress = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		updatedAt = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		addHeaderView(header);
		// Calls super because the override below only stores the screen's listener; this list must
		// be the one ListView notifies, so that it can forward the events.
		super.setOnScrollListener(this);
		showLabel(R.string.pull_to_refresh_tap_label);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	/**
	 * Ends a refresh and shows when the list was last updated.
	 */
	public void onRefreshComplete(CharSequence lastUpdated) {
		refreshing = false;
		updatedAt.setText(lastUpdated);
		updatedAt.setVisibility(View.VISIBLE);
		showLabel(R.string.pull_to_refresh_tap_label);
	}

	private void refresh() {
		if (refreshing) {
			return;
		}
		// Set before showLabel, which reads refreshing to show the progress bar instead of the
		// arrow image.
		refreshing = true;
		showLabel(R.string.pull_to_refresh_refreshing_label);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	private void showLabel(int label) {
		refreshText.setText(label);
		refreshProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		refreshImage.setVisibility(refreshing ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && getFirstVisiblePosition() == 0) {
				// For example, with an 80 px header and a touch down at y 100, a move to y 190
				// gives 90 > 80 and shows the release label; moving back to y 170 gives 70 and
				// shows the pull label again.
				released = event.getY() - startY > header.getHeight();
				showLabel(released ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (released) {
				released = false;
				refresh();
			}
			break;
		}
		// Every event still reaches ListView, so scrolling and item clicks work as usual.
		return super.onTouchEvent(event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
