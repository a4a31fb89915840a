package com.vr9.cv62.tvl.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A food search keyword, listed as search history; the keyword column is also the delete key.
 */
public class HistoryInfo extends LitePalSupport {
    /**
     * Deleting by keyword removes every row with that keyword, duplicates included.
     */
    public String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
