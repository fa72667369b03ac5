/*
 * A ListView with a pull-down header that, once dragged far enough and released, asks a
 * Refreshable to reload. Touch moves drive a small state machine held in state, and applyState
 * turns each state into header padding, arrow animation and texts. The header is hidden by a
 * negative top padding equal to its measured height, and a drag shrinks that padding by a third of
 * the finger travel. When the listener's work is done, onRefreshComplete must be called to return
 * to the idle state; until then new pulls are ignored.
 */
package com.ku6.kutv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ku6.kutv.ColorRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.Strings;

import java.util.Date;

public class PullToRefreshList extends ListView implements
		AbsListView.OnScrollListener {

	private static final int TAP_TO_REFRESH = 3;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int REFRESHING = 2;
	private static final int COMPLETE = 4;

	/**
	 * True once the arrow has been turned by flipAnimation, so a move back to PULL_TO_REFRESH
	 * plays the reverse turn only when there is a turn to undo.
	 */
	private boolean flipped;

	private LayoutInflater inflater;

	private View headerView;
	private TextView statusText;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView updatedAtText;

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	private int startY;
	/**
	 * Latest first visible position from onScroll; 0 means the header row is at the top, the only
	 * place a drag may begin.
	 */
	private int firstVisibleItem;
	private int state;
	private boolean beingDragged;
	private Refreshable refreshListener;

	private int headerWidth;
	private int headerHeight;

	private boolean refreshEnabled;

	public PullToRefreshList(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.setCacheColorHint(context.getResources().getColor(
				ColorRes.transparent));

		inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(
				Layouts.pull_to_refresh_header, this, false);

		arrowImage = (ImageView) headerView
				.findViewById(Ids.pull_to_refresh_image);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(Ids.pull_to_refresh_progress);
		statusText = (TextView) headerView
				.findViewById(Ids.pull_to_refresh_text);
		updatedAtText = (TextView) headerView
				.findViewById(Ids.pull_to_refresh_updated_at);
		// The header has not been laid out yet, so it is measured by hand here; without this
		// getMeasuredHeight would still be 0 and the header would not be hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// hide the header above the list until it is pulled down
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		headerView.invalidate();
		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		// The header is added as non-selectable position 0, which is why firstVisibleItem == 0
		// means the list is at its very top.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		// Fill-after keeps the arrow at -180 degrees after the animation ends, until
		// reverseFlipAnimation or clearAnimation resets it.
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);
		// Touches pass straight to ListView until setOnRefreshListener turns pulling on.
		state = TAP_TO_REFRESH;
		refreshEnabled = false;
	}

	/**
	 * Measures a view that has no parent size yet: width against an unspecified parent spec,
	 * height exact when the layout params give a positive height, otherwise unspecified so the
	 * view reports its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height = p.height;
		int childHeightSpec;
		if (height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void applyState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			updatedAtText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipAnimation);

			statusText.setText(Strings.release_to_refresh);
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			updatedAtText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// flipped is set on entering RELEASE_TO_REFRESH from a drag and cleared here, so the
			// reverse turn runs once per flip.
			if (flipped) {
				flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(reverseFlipAnimation);

				statusText.setText(Strings.pull_to_refresh);
			} else {
				statusText.setText(Strings.pull_to_refresh);
			}
			break;

		case REFRESHING:
			headerView.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			statusText.setText(Strings.refreshing);
			updatedAtText.setVisibility(View.VISIBLE);
			break;
		case TAP_TO_REFRESH:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);

			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			statusText.setText(Strings.pull_to_refresh);
			updatedAtText.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.refresh();

		}

	}

	/**
	 * Starts a refresh as a release past the threshold does: shows the progress header, then
	 * notifies the listener.
	 */
	public void refresh() {
		state = REFRESHING;
		applyState();
		notifyRefresh();
	}

	public void onRefreshComplete() {
		state = PullToRefreshList.TAP_TO_REFRESH;
		updatedAtText.setText(this.getContext().getString(Strings.last_update)
				+ new Date().toLocaleString());
		applyState();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0 && !beingDragged) {
					beingDragged = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Releasing short of the threshold folds the header away; releasing past it starts
				// the refresh; releases during REFRESHING leave the header as it is.
				if (state != REFRESHING && state != COMPLETE) {
					if (state == PULL_TO_REFRESH) {
						state = PullToRefreshList.TAP_TO_REFRESH;
						applyState();
					}
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						applyState();
						notifyRefresh();
					}
				}
				beingDragged = false;
				flipped = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int y = (int) event.getY();
				// The list can reach the top mid-gesture, and then the drag starts from the
				// current y rather than from the down point.
				if (!beingDragged && firstVisibleItem == 0) {
					beingDragged = true;
					startY = y;
				}
				// The blocks below run one after another, not as else-if, so one event can pass
				// through several states: from idle with a positive distance it becomes
				// PULL_TO_REFRESH and gets its padding in the same call.
				if (state != REFRESHING && beingDragged && state != COMPLETE) {
					if (state == RELEASE_TO_REFRESH) {
						// Keeps the list at its first row so the ListView does not scroll away
						// while the header is pulled.
						setSelection(0);
						// Example with headerHeight 60: a distance of 150 gives 150/3 = 50, below
						// 60, so the state drops back to PULL_TO_REFRESH; integer division rounds
						// the third down.
						if (((y - startY) / 3 < headerHeight) && (y - startY) > 0) {
							state = PULL_TO_REFRESH;
							applyState();
						} else if (y - startY <= 0) {
							state = TAP_TO_REFRESH;
							applyState();
						}
					}
					if (state == PULL_TO_REFRESH) {
						setSelection(0);
						// Continuing the example, a distance of 180 gives 60 >= 60 and the header
						// flips to RELEASE_TO_REFRESH; a distance of 0 or less, finger back at or
						// above the start, returns to idle.
						if ((y - startY) / 3 >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							flipped = true;
							applyState();
						} else if (y - startY <= 0) {
							state = TAP_TO_REFRESH;
							applyState();
						}
					}
					if (state == TAP_TO_REFRESH && y - startY > 0) {
						state = PULL_TO_REFRESH;
						applyState();
					}
					if (state == PULL_TO_REFRESH) {

						// Padding is -headerHeight plus a third of the distance: with 60 and 150
						// that is -60 + 50 = -10, so all but 10 px of the header shows.
						headerView.setPadding(0, -1 * headerHeight
								+ (y - startY) / 3, 0, 0);

					}

					if (state == RELEASE_TO_REFRESH) {
						// Past the threshold the padding turns positive, e.g. a distance of 240
						// gives 80 - 60 = 20 px of space above the header.
						headerView.setPadding(0, (y - startY) / 3
								- headerHeight, 0, 0);
					}
				}
				break;
			}
		}
		// ListView still receives every event, so the list scrolls normally under the drag.
		return super.onTouchEvent(event);
	}

	public void setAdapter(BaseAdapter adapter) {
		updatedAtText.setText(this.getContext().getString(Strings.last_update)
				+ new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	public void setOnRefreshListener(Refreshable refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}
}
