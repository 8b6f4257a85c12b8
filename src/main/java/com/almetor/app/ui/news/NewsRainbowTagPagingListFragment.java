package com.almetor.app.ui.news;

/**
 * A column's feed as one page of a tab strip: it loads the first time its tab is shown.
 */
public class NewsRainbowTagPagingListFragment extends NewsRainbowPagingListFragment {
    private boolean loaded;

    public static NewsRainbowTagPagingListFragment newInstance(int columnId) {
        return withColumn(new NewsRainbowTagPagingListFragment(), columnId);
    }

    @Override
    protected boolean loadsAtOnce() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            startLoading();
        }
    }

    @Override
    public void onDestroyView() {
        loaded = false;
        super.onDestroyView();
    }
}
