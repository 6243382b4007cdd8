/*
 * Narrows the Gson-read personality preset categories by an optional category and an optional
 * search text, and reports the result through an AsyncRequestListener. sort keeps either every
 * category that has presets or those whose first preset carries the requested category, then may
 * narrow presets by case-insensitive substring match. Narrowed results are copies made with
 * withPresets, so presetPersonalityCategories itself is left unmodified. Results arrive on the
 * Android main thread.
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
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class PresetPersonalitiesResponse {
    @Expose
    @SerializedName("presetPersonalityCategories")
    private List<PresetMessagesCategoryWrapper> presetPersonalityCategories;


    /**
     * presetPersonalityCategories and each wrapper's presets list must be non-null, since both are
     * iterated without checks. Errors from the stream, or from the nested text filter, go to
     * completeListener.onRequestError.
     */
    public void sort(String category, String text, AsyncRequestListener<List<PresetMessagesCategoryWrapper>> completeListener) {
        // No category given: filter by text only
        if (category == null || category.isEmpty()) {
            Observable.fromIterable(presetPersonalityCategories)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .filter(presetMessagesCategoryWrapper -> !presetMessagesCategoryWrapper.getPresets().isEmpty())
                    .toList()
                    .subscribe(presetMessagesCategoryWrappers -> {
                        if (!presetMessagesCategoryWrappers.isEmpty()) {
                            if (text == null || text.isEmpty()) {
                                completeListener.onRequestCompleted(presetMessagesCategoryWrappers);
                            } else {
                                final List<PresetMessagesCategoryWrapper> filteredPresets = new ArrayList<>();
                                for (int i = 0; i < presetMessagesCategoryWrappers.size(); i++) {
                                    // Each category is copied with only its text matches, so the
                                    // stored list stays complete for later calls.
                                    // Categories left empty are omitted from the result.
                                    final PresetMessagesCategoryWrapper filtered = presetMessagesCategoryWrappers.get(i).withPresets(
                                            presetMessagesCategoryWrappers.get(i).filterByText(text));
                                    if (!filtered.getPresets().isEmpty()) {
                                        filteredPresets.add(filtered);
                                    }
                                }
                                completeListener.onRequestCompleted(filteredPresets);
                            }
                        } else {
                            // No category holds any preset, so the stored list is handed back
                            // unchanged rather than an empty one.
                            completeListener.onRequestCompleted(presetPersonalityCategories);
                        }
                    }, completeListener::onRequestError);
        } else {

            Observable.fromIterable(presetPersonalityCategories)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .filter(presetMessagesCategoryWrapper -> {
                        List<PresetMessageModel> presets = presetMessagesCategoryWrapper.getPresets();
                        if (presets.isEmpty())
                            return false;
                        // Category equality uses only the first preset and is case-sensitive:
                        // "Funny" does not match "funny".
                        return presets.get(0).getCategory().equals(category);
                    })
                    .toList()
                    .subscribe(pmcw -> {
                        if (!pmcw.isEmpty()) {
                            if (text == null || text.isEmpty()) {
                                // With no text, every matching category is returned; with text,
                                // only the first match survives.
                                completeListener.onRequestCompleted(pmcw);
                            } else {
                                // Only pmcw.get(0) is text-filtered, asynchronously, and the
                                // result is a one-element list whose copy may hold no presets; for
                                // example, text "zzz" with no match yields one category with an
                                // empty presets list.
                                pmcw.get(0).filterByText(text, AsyncRequestListener.create(presetPersonalityModels -> {
                                    completeListener.onRequestCompleted(Collections.singletonList(pmcw.get(0).withPresets(presetPersonalityModels)));
                                }, completeListener::onRequestError));
                            }
                        } else {
                            // No category matched, so the full stored list is returned and the
                            // text is ignored.
                            completeListener.onRequestCompleted(presetPersonalityCategories);
                        }
                    }, completeListener::onRequestError);


        }
    }
}
