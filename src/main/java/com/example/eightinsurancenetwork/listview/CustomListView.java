/*
 * A ListView with a hidden header the user pulls down to refresh and a footer that loads more,
 * either when clicked or when scrolling stops on the last row. Touch moves at the top of the list
 * drive a small state machine (DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING) that moves
 * and relabels the header. Lifting past the header's height calls OnRefreshListener. Callers must
 * call onRefreshComplete and onLoadMoreComplete when their work ends; until then no new refresh or
 * load, respectively, is started.
 */
package com.example.eightinsurancenetwork.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.eightinsurancenetwork.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * Stands in for the pull-to-refresh list the app used; written from its callers
 * (SearchResultActivity). Header layout `head`, footer layout `listfooter_more`.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉刷新回调 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	/** 加载更多回调 */
	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	// 头部状态
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** 手指移动距离与头部下移距离之比 */
	private static final int RATIO = 2;

	private View mHeadView;
	private TextView mHeadTipsTextView;
	private int mHeadHeight;
	/**
	 * Starts at DONE, and only onRefreshComplete leaves REFRESHING, because the touch code never
	 * changes the state while refreshing.
	 */
	private int mState = DONE;
	/** 本次触摸是否从列表顶部开始记录 */
	private boolean mIsRecored;
	/**
	 * Y at which recording began; drag offsets are measured from it.
	 */
	private int mStartY;

	private TextView mLoadMoreTextView;
	/**
	 * setCanLoadMore toggles this without hiding the footer.
	 */
	private boolean mCanLoadMore = true;
	/**
	 * Set by loadMore and cleared only by onLoadMoreComplete, so it blocks repeat loads in
	 * between.
	 */
	private boolean mIsLoading;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public CustomListView(Context context) {
		super(context);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeadView = inflater.inflate(R.layout.head, this, false);
		mHeadTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		// The header is measured with unspecified specs before any layout, so its natural height
		// is known for hiding it with negative top padding.
		mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadHeight = mHeadView.getMeasuredHeight();
		// 头部藏在列表上方
		mHeadView.setPadding(0, -mHeadHeight, 0, 0);
		// false makes the header unselectable; it still counts as position 0, which the
		// getFirstVisiblePosition() == 0 checks rely on.
		addHeaderView(mHeadView, null, false);

		View footView = inflater.inflate(R.layout.listfooter_more, this, false);
		mLoadMoreTextView = (TextView) footView.findViewById(R.id.load_more);
		// 点击底部加载更多
		footView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// The footer also counts in getCount(), so getCount() - 1 in onScrollStateChanged is the
		// footer row.
		addFooterView(footView, null, false);

		// The list listens to its own scrolling; a caller's own setOnScrollListener would replace
		// this and stop scroll-triggered loading.
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	/** 打开/关闭加载更多 */
	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
	}

	/** 刷新结束，头部收起 */
	public void onRefreshComplete() {
		// Until this call the header stays fully open and pulls are ignored.
		mState = DONE;
		updateHeadView();
	}

	/** 加载更多结束 */
	public void onLoadMoreComplete() {
		// Clearing the flag lets the next click or scroll to the end start another load.
		mIsLoading = false;
		mLoadMoreTextView.setText(R.string.p2refresh_end_click_load_more);
	}

	/** 隐藏底部视图（加载更多仍然开着） */
	public void onLoadMoreGone() {
		// Only the text view is hidden; the footer row and its click listener stay, and loading
		// still runs on scroll to the end.
		mLoadMoreTextView.setVisibility(View.GONE);
	}

	/** 显示底部视图 */
	public void onLoadMoreVISI() {
		mLoadMoreTextView.setVisibility(View.VISIBLE);
	}

	private void loadMore() {
		// Does nothing unless loading is enabled, no load is running, no pull or refresh is in
		// progress and a listener is set.
		if (mCanLoadMore && !mIsLoading && mState == DONE && mLoadMoreListener != null) {
			mIsLoading = true;
			mLoadMoreTextView.setText(R.string.p2refresh_doing_end_refresh);
			mLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑动停在最后一行时加载更多
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			// Example: with 10 data rows plus header and footer, getCount() is 12, so loading
			// starts when the list stops with position 11, the footer, visible.
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Recording starts only when the header row is the first visible position.
			if (getFirstVisiblePosition() == 0) {
				mIsRecored = true;
				mStartY = y;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag that began lower down starts recording once it brings the header into view,
			// measuring from that point.
			if (!mIsRecored && getFirstVisiblePosition() == 0) {
				mIsRecored = true;
				mStartY = y;
			}
			if (mIsRecored && mState != REFRESHING) {
				// RATIO is 2, so the header moves half the finger's distance; example: a 200 px
				// drag with a 60 px header gives 100, which is at least 60, so the state becomes
				// RELEASE_TO_REFRESH and top padding 40.
				int offset = (y - mStartY) / RATIO;
				if (offset > 0) {
					mState = offset >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					updateHeadView();
					// 头部跟着手指下移
					mHeadView.setPadding(0, offset - mHeadHeight, 0, 0);
				} else if (mState != DONE) {
					mState = DONE;
					updateHeadView();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a real lift past the threshold refreshes; ACTION_CANCEL in that state falls to
			// the reset branch.
			if (mState == RELEASE_TO_REFRESH && ev.getAction() == MotionEvent.ACTION_UP) {
				mState = REFRESHING;
				updateHeadView();
				if (mRefreshListener != null) {
					mRefreshListener.onRefresh();
				}
			} else if (mState != REFRESHING) {
				mState = DONE;
				updateHeadView();
			}
			// Recording ends with each lift or cancel, so the next gesture starts fresh.
			mIsRecored = false;
			break;
		}
		// Every event is passed on, so normal list scrolling keeps running during a pull.
		return super.onTouchEvent(ev);
	}

	private void updateHeadView() {
		// Only DONE and REFRESHING set padding here; the pull states leave it to onTouchEvent,
		// which sets it right after calling this.
		switch (mState) {
		case DONE:
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
			mHeadTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
			break;
		case PULL_TO_REFRESH:
			mHeadTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
			break;
		case RELEASE_TO_REFRESH:
			mHeadTipsTextView.setText(R.string.p2refresh_release_refresh);
			break;
		case REFRESHING:
			// Zero top padding shows the whole header while refreshing.
			mHeadView.setPadding(0, 0, 0, 0);
			mHeadTipsTextView.setText(R.string.p2refresh_doing_head_refresh);
			break;
		}
	}
}
