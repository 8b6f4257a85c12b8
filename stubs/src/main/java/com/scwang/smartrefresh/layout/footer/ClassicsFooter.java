// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served by any registry): a line of
// text below the content; SmartRefreshLayout sets its text and shows it.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }
}
