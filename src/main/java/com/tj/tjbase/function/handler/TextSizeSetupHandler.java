/*
 * Reads and stores the reader's text size level, an index from 0 to 3 kept by ConfigKeep, with 1
 * as the default. The static methods turn the stored level into its display name and a web text
 * zoom. openTextSizeSetupDialog shows a dialog with four views; a tap on one saves its level,
 * tells the listener and closes the dialog.
 */
package com.tj.tjbase.function.handler;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.customview.dialog.ViewHolderKt;

/**
 * The reading text size: a dialog to pick one of four levels, kept in ConfigKeep.
 */
public class TextSizeSetupHandler {
    private static final String[] LEVELS = {"小", "标准", "大", "超大"};
    /**
     * Same order as LEVELS: the view at index i picks level i, so the two arrays must stay in
     * step.
     */
    private static final int[] LEVEL_VIEWS = {R.id.text_size_small, R.id.text_size_normal, R.id.text_size_big, R.id.text_size_huge};
    private static final int DEFAULT_LEVEL = 1;

    public interface onTextSizeSetupChangeListener {
        void onTextSizeSetupChange(int textSizeLevel);
    }

    private final FragmentManager fragmentManager;
    private final onTextSizeSetupChangeListener listener;

    public TextSizeSetupHandler(Context context, FragmentManager fragmentManager, onTextSizeSetupChangeListener listener) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    /**
     * The name of the level in use.
     */
    public static String initTextSizeText() {
        // With nothing stored, the default index 1 gives the second name; a stored value outside 0
        // to 3 throws an index exception.
        return LEVELS[ConfigKeep.getTextSizeLevel(DEFAULT_LEVEL)];
    }

    /**
     * The text zoom (percent) of a web page at the level in use: 85, 100, 115 or 130.
     */
    public static int textZoom() {
        // Each level adds 15 to a base of 85, so the default level 1 gives 100, the plain size.
        return 85 + 15 * ConfigKeep.getTextSizeLevel(DEFAULT_LEVEL);
    }

    public void openTextSizeSetupDialog() {
        JDialog.Companion.init(fragmentManager)
                .setLayoutRes(R.layout.tjbase_dialog_text_size)
                .setViewHandlerListener(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                        for (int i = 0; i < LEVEL_VIEWS.length; i++) {
                            // Copied into a final local so each click lambda keeps its own index
                            // rather than the loop variable.
                            final int level = i;
                            ViewHolderKt.setOnClickListener(holder, LEVEL_VIEWS[i], v -> {
                                // Saved before the listener runs, so a listener that reads
                                // ConfigKeep already sees the new level.
                                ConfigKeep.setTextSizeLevel(level);
                                listener.onTextSizeSetupChange(level);
                                dialog.dismiss();
                            });
                        }
                    }
                })
                .show();
    }
}
