// Replacement for the com.jude.easyrecyclerview library: RecyclerView adapter over a list of items, with item clicks and a load-more / no-more footer after the last item.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final Context context;
    private final List<T> data = new ArrayList<>();
    private View moreView, noMoreView, errorView;
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    /** false: the "more" footer shows and loads the next page; true: the "no more" footer shows. */
    private boolean noMore;
    /** Set when onLoadMore was called, until the adapter hears back (new data, stopMore, pauseMore, resumeMore). */
    private boolean loading;
    /** true after pauseMore: the error footer shows, even with no items, until resumeMore, new data or stopMore. */
    private boolean paused;
    private FrameLayout footer;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreView = inflate(layoutRes);
        loadMoreListener = listener;
        showFooterState();
    }

    public void setNoMore(int layoutRes) {
        noMoreView = inflate(layoutRes);
        showFooterState();
    }

    /** Keeps the error footer and returns it, so the caller can attach its click. */
    public View setError(int layoutRes) {
        errorView = inflate(layoutRes);
        return errorView;
    }

    public View setError(View view) {
        errorView = view;
        return errorView;
    }

    public void stopMore() {
        noMore = true;
        paused = false;
        loading = false;
        showFooterState();
        answered();
    }

    /** After pauseMore, shows the "more" footer again and asks the listener for the page once more. */
    public void resumeMore() {
        boolean wasPaused = paused;
        noMore = false;
        paused = false;
        loading = false;
        showFooterState();
        if (!wasPaused) {
            answered();
            return;
        }
        if (loadMoreListener != null) askForMore();
        notifyDataSetChanged();
    }

    /** Asks the listener for the next page once the current pass is over; loading until it answers. */
    private void askForMore() {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore();
            }
        });
    }

    /** A failed load: the error footer (setError) takes the place of the "more" one, and a refresh ends. */
    public void pauseMore() {
        paused = true;
        loading = false;
        showFooterState();
        notifyDataSetChanged();
    }

    /**
     * Tells the adapter's observers (the list, which ends its refresh indicator) that an answer came,
     * without rebinding any row: a change of zero rows.
     */
    private void answered() {
        notifyItemRangeChanged(getItemCount(), 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void add(T item) {
        data.add(item);
        dataChanged();
    }

    public void addAll(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) return;
        data.addAll(items);
        dataChanged();
    }

    public void remove(int position) {
        data.remove(position);
        dataChanged();
    }

    public void clear() {
        data.clear();
        paused = false;
        loading = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The number of items, the footer not counted. */
    public int getCount() {
        return data.size();
    }

    private void dataChanged() {
        // New data opens loading of the next page again until the caller calls stopMore.
        noMore = false;
        paused = false;
        loading = false;
        showFooterState();
        notifyDataSetChanged();
    }

    private View inflate(int layoutRes) {
        return LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
    }

    private View stateView() {
        return paused ? errorView : noMore ? noMoreView : moreView;
    }

    /** Puts the view of the current state into the footer, if the footer is on screen. */
    private void showFooterState() {
        if (footer == null) return;
        View view = stateView();
        if (view != null && view.getParent() == footer) return;
        footer.removeAllViews();
        if (view != null) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            footer.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // The footer follows the items once there are any, and shows alone after a failed first load.
        return data.isEmpty() && !paused ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder<Object>(container);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position == data.size()) {
            footer = (FrameLayout) holder.itemView;
            showFooterState();
            // The "more" footer coming into view asks for the next page.
            if (!noMore && !paused && !loading && moreView != null && loadMoreListener != null) askForMore();
            return;
        }
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && pos < data.size()) itemClickListener.onItemClick(pos);
                }
            });
        }
        holder.setData(data.get(position));
    }
}
