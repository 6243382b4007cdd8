package com.lanmenia.app.base.adapter.holder.header_list;

/**
 * One row of a header list: a header row carries its header, an item row its item.
 */
public abstract class BaseHeaderItemType<I, H extends BaseHeader> {

    private final I item;
    private final H header;
    private final HeaderItem type;

    public BaseHeaderItemType(I item, H header) {
        this(item, header, HeaderItem.ITEM);
    }

    public BaseHeaderItemType(I item, H header, HeaderItem type) {
        this.item = item;
        this.header = header;
        this.type = type;
    }

    public I getItem() {
        return item;
    }

    public H getHeader() {
        return header;
    }

    public HeaderItem getType() {
        return type;
    }
}
