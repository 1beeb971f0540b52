// Stand-in for com.zhy:flowlayout-lib's TagAdapter: the tags of a TagFlowLayout and the view of each.
package com.zhy.view.flowlayout;

import android.view.View;

public abstract class TagAdapter<T> {

    private final T[] mTags;

    public TagAdapter(T[] tags) {
        mTags = tags;
    }

    public int getCount() {
        return mTags == null ? 0 : mTags.length;
    }

    public T getItem(int position) {
        return mTags[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
