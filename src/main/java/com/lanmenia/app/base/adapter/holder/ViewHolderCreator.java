/*
 * Makes the row view for a given adapter view type.
 */
package com.lanmenia.app.base.adapter.holder;

public interface ViewHolderCreator<T> {
    AbstractListItemView<T> createViewHolder(int viewType);
}
