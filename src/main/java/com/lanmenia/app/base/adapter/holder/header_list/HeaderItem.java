package com.lanmenia.app.base.adapter.holder.header_list;

/**
 * Row kind in a header list: a section header or an ordinary item.
 */
public enum HeaderItem {
    HEADER,
    ITEM
}
