/*
 * A MutableLiveData that holds Event wrappers; its setValue just passes the value on to the
 * parent.
 */
package com.lanmenia.app.base.viewmodel.livedata;

import androidx.lifecycle.MutableLiveData;

public class EventLiveData<T> extends MutableLiveData<Event<T>> {

    @Override
    public void setValue(Event<T> value) {
        super.setValue(value);
    }

}
