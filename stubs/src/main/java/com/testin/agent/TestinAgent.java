// Stand-in for the Testin crash-report SDK (not served by any registry): reports nothing.
package com.testin.agent;

import android.content.Context;

public final class TestinAgent {
    private TestinAgent() {
    }

    public static void init(Context context) {
        // No crash-report service here: crashes stay with the platform's own handler.
    }
}
