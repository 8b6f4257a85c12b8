package com.tj.tjbase.base;

/**
 * Stands where a module's fragment is missing: it shows nothing.
 */
public class JBaseEmptyFragment extends JBaseFragment {

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
    }
}
