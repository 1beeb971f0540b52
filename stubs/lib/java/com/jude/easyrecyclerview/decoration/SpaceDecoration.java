// Stand-in for com.jude:easyrecyclerview's SpaceDecoration: equal space around each data item (headers and
// footer of a RecyclerArrayAdapter are left as they are).
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfSpace;

    public SpaceDecoration(int space) {
        // Every side gets half the space, so edge items get half a gap. The library's
        // setPaddingEdgeSide and span-aware spacing are not here.
        mHalfSpace = space / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
            int dataPosition = parent.getChildAdapterPosition(view) - arrayAdapter.getHeaderCount();
            if (dataPosition < 0 || dataPosition >= arrayAdapter.getCount()) {
                return;
            }
        }
        outRect.set(mHalfSpace, mHalfSpace, mHalfSpace, mHalfSpace);
    }
}
