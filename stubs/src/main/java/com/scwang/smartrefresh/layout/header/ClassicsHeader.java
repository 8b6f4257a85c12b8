// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served by any registry): a line of
// text above the content; SmartRefreshLayout sets its text and shows it.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }
}
