package com.lanmenia.app.base.adapter.holder.header_list;

/**
 * Base of the models shown as section headers.
 */
public abstract class BaseHeader {
}
