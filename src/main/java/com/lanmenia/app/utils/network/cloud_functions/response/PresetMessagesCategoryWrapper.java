/*
 * Holds one category's name and presets as read by Gson, and offers case-insensitive text filters
 * and an alphabetical sort over those presets. The list-returning filterByText runs synchronously,
 * while the listener-based filterByText and sortAlphabetically go through RxJava and report to an
 * AsyncRequestListener on the Android main thread. Of the methods written here, only
 * sortAlphabetically replaces the presets field; withPresets and both filters leave this wrapper
 * as it was.
 */
package com.lanmenia.app.utils.network.cloud_functions.response;

import com.lanmenia.app.utils.network.cloud_functions.model.PresetMessageModel;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/** A named category of preset messages */
@Data
public class PresetMessagesCategoryWrapper {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("presets")
    private List<PresetMessageModel> presets;

    /**
     * A copy with the same name holding the given presets; this wrapper stays unchanged.
     */
    public PresetMessagesCategoryWrapper withPresets(List<PresetMessageModel> presets) {
        PresetMessagesCategoryWrapper copy = new PresetMessagesCategoryWrapper();
        copy.setName(name);
        copy.setPresets(presets);
        return copy;
    }

    /**
     * Case-insensitive substring match that skips presets with empty text, so "HI" keeps "Oh hi
     * there"; an empty argument keeps every preset whose text is non-empty. The presets list and
     * each preset's text must be non-null.
     */
    public List<PresetMessageModel> filterByText(String text) {
        List<PresetMessageModel> filteredPresets = new ArrayList<>();
        for (PresetMessageModel p : presets) {
            if (!p.getText().isEmpty() && p.getText().toLowerCase().contains(text.toLowerCase()))
                filteredPresets.add(p);
        }
        return filteredPresets;
    }

    public void filterByText(String text,
                             AsyncRequestListener<List<PresetMessageModel>> completeListener) {
        // Unlike the synchronous overload, an empty text yields an empty list here. Because
        // observeOn comes before filter, the filtering and the listener both run on the main
        // thread; only the iteration starts on a computation thread.
        Observable.fromIterable(presets)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .filter(presetMessageModel -> {
                    if (text.isEmpty())
                        return false;
                    return presetMessageModel.getText()
                            .toLowerCase()
                            .contains(text.toLowerCase());
                })
                .toList()
                .subscribe(completeListener::onRequestCompleted,
                        completeListener::onRequestError);
    }

    /**
     * Ordering uses String.compareTo on the preset text, so it is case-sensitive: "Zoo" sorts
     * before "apple".
     */
    public void sortAlphabetically(AsyncRequestListener<PresetMessagesCategoryWrapper> listener) {
        Observable.fromIterable(presets)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .toSortedList((o1, o2) -> o1.getText().compareTo(o2.getText()))
                .subscribe(sortedPresets -> {
                    // The sorted list replaces this wrapper's own presets, and the listener then
                    // receives this same wrapper rather than a copy.
                    presets = sortedPresets;
                    listener.onRequestCompleted(this);
                }, listener::onRequestError);


    }
}
