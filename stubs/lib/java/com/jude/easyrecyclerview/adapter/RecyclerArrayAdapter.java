// Stand-in for com.jude:easyrecyclerview's RecyclerArrayAdapter: a list adapter with header views, item clicks
// and a load-more footer that asks for the next page when it is shown.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike the library's adapter, this stub has no footer views other than the load-more one, no
 * no-more or error views, no long-click listener and no add, insert or resumeMore methods. Headers
 * are the only extra rows.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_HEADER_BASE = -1000;
    private static final int MORE_READY = 0, MORE_LOADING = 1, MORE_NONE = 2;

    private final Context mContext;
    private final List<T> mObjects;
    private final List<ItemView> mHeaders = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private int mMoreLayout;
    private OnLoadMoreListener mLoadMoreListener;
    private int mMoreState = MORE_READY;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects == null ? new ArrayList<>() : objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return mContext;
    }

    public void addHeader(ItemView header) {
        mHeaders.add(header);
        notifyItemInserted(mHeaders.size() - 1);
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Shows the footer layout under the data; each time it comes into view, listener loads the next page. A page
     * added empty ends the loading until the data is cleared.
     */
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        mMoreLayout = layoutRes;
        mLoadMoreListener = listener;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        return mMoreLayout != 0 && mMoreState != MORE_NONE && !mObjects.isEmpty();
    }

    /**
     * Ends the footer's loading after a failed page (the library's error footer; none is set here) until the data is
     * cleared.
     */
    public void pauseMore() {
        mMoreState = MORE_NONE;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        if (mMoreState == MORE_LOADING) {
            mMoreState = collection == null || collection.isEmpty() ? MORE_NONE : MORE_READY;
        }
        notifyDataSetChanged();
    }

    public void remove(T object) {
        int index = mObjects.indexOf(object);
        if (index >= 0) {
            remove(index);
        }
    }

    public void remove(int position) {
        boolean hadFooter = hasFooter();
        mObjects.remove(position);
        if (hadFooter == hasFooter()) {
            notifyItemRemoved(getHeaderCount() + position);
        } else {
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        int count = getItemCount() - getHeaderCount();
        mObjects.clear();
        mMoreState = MORE_READY;
        notifyItemRangeRemoved(getHeaderCount(), count);
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int dataPosition = position - getHeaderCount();
                return dataPosition < 0 || dataPosition >= mObjects.size() ? maxCount : 1;
            }
        };
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER_BASE - position;
        }
        // Every data row has view type 0 here, whereas the library lets a subclass give other
        // types by overriding getViewType.
        return position - getHeaderCount() < mObjects.size() ? 0 : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mMoreLayout, parent, false));
        }
        if (viewType <= TYPE_HEADER_BASE) {
            return new BaseViewHolder(mHeaders.get(TYPE_HEADER_BASE - viewType).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getDataPosition();
            if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                mItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.mHeaderCount = getHeaderCount();
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_FOOTER) {
            if (mMoreState == MORE_READY && mLoadMoreListener != null) {
                mMoreState = MORE_LOADING;
                mHandler.post(mLoadMoreListener::onLoadMore);
            }
        } else if (viewType <= TYPE_HEADER_BASE) {
            mHeaders.get(TYPE_HEADER_BASE - viewType).onBindView(holder.itemView);
        } else {
            holder.setData(getItem(position - getHeaderCount()));
        }
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
