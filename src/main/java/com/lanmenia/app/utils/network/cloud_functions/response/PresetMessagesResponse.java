/*
 * Narrows the Gson-read preset message categories by an optional category and an optional search
 * text, and hands the result to an AsyncRequestListener. sort streams the stored categories
 * through RxJava, keeping either every category that has presets or those whose first preset
 * carries the requested category, and delivers on the Android main thread. Text narrowing relies
 * on PresetMessagesCategoryWrapper: the synchronous filterByText for every kept category, or the
 * asynchronous one for a single category. Copies built with withPresets carry the matches, so
 * presetMessageCategories itself is never changed by sort.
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
public class PresetMessagesResponse {
    @Expose
    @SerializedName("presetMessageCategories")
    private List<PresetMessagesCategoryWrapper> presetMessageCategories;

    /**
     * The category argument is compared with each wrapper's first preset's category, not with the
     * wrapper's name, and that comparison is case-sensitive; text matching is case-insensitive.
     * presetMessageCategories and each wrapper's presets must be non-null. Stream failures reach
     * completeListener.onRequestError.
     */
    public void sort(String category, String text, AsyncRequestListener<List<PresetMessagesCategoryWrapper>> completeListener) {
        // No category given: filter by text only
        if (category == null || category.isEmpty()) {
            Observable.fromIterable(presetMessageCategories)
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
                                    // A copy holds the category's matches, so the stored
                                    // presets stay whole for later calls.
                                    PresetMessagesCategoryWrapper filtered = presetMessagesCategoryWrappers.get(i).withPresets(
                                            presetMessagesCategoryWrappers.get(i).filterByText(text));
                                    // Example: with text "hi", a category holding "Hi!" and "Bye"
                                    // is kept with only "Hi!", while one holding only "Bye" is
                                    // left out.
                                    if (!filtered.getPresets().isEmpty()) {
                                        filteredPresets.add(filtered);
                                    }
                                }
                                completeListener.onRequestCompleted(filteredPresets);
                            }
                        } else {
                            // Reached only when no category holds presets, so the stored list,
                            // whose categories are all empty, is returned instead of a new empty
                            // list.
                            completeListener.onRequestCompleted(presetMessageCategories);
                        }
                    }, completeListener::onRequestError);
        } else {

            Observable.fromIterable(presetMessageCategories)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .filter(presetMessagesCategoryWrapper -> {
                        List<PresetMessageModel> presets = presetMessagesCategoryWrapper.getPresets();
                        if (presets.isEmpty())
                            return false;
                        // Only the first preset is checked, so the presets after it never decide
                        // whether the category matches.
                        return presets.get(0).getCategory().equals(category);
                    })
                    .toList()
                    .subscribe(pmcw -> {
                        if (!pmcw.isEmpty()) {
                            if (text == null || text.isEmpty()) {
                                completeListener.onRequestCompleted(pmcw);
                            } else {
                                // Only the first matching category is text-filtered and returned,
                                // even if several share the name. A copy holding only the
                                // matches, which may be empty, is returned.
                                pmcw.get(0).filterByText(text, AsyncRequestListener.create(presetMessageModels -> {
                                    PresetMessagesCategoryWrapper filtered = pmcw.get(0).withPresets(presetMessageModels);
                                    completeListener.onRequestCompleted(Collections.singletonList(filtered));
                                }, completeListener::onRequestError));
                            }
                        } else {
                            // No category matched, so the complete stored list is returned and the
                            // text is not applied at all.
                            completeListener.onRequestCompleted(presetMessageCategories);
                        }
                    }, completeListener::onRequestError);


        }
    }
}
