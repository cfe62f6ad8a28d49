// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.api):
// the type the listeners receive; this project calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
