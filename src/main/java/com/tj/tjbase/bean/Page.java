package com.tj.tjbase.bean;

/**
 * Paging state of a list: pages count from 1.
 */
public class Page {
    private static final int FIRST_PAGE = 1;
    private int currentPage = FIRST_PAGE;
    private int pageSize = 10;

    public void setFirstPage() {
        currentPage = FIRST_PAGE;
    }

    public void nextPage() {
        currentPage++;
    }

    /**
     * Back to the page before, after a later page failed to load; the first page stays.
     */
    public void previousPage() {
        if (currentPage > FIRST_PAGE) {
            currentPage--;
        }
    }

    public boolean isFirstPage() {
        return currentPage == FIRST_PAGE;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }
}
