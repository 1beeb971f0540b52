// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener: told when the layout starts refreshing.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnRefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
