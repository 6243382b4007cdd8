package com.lanmenia.app.utils.network;

import com.lanmenia.app.R;
import com.lanmenia.app.application.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the cloud functions, with the base URL from the string resource
 * cloud_functions_base_url. Scalars come before Gson so that Response<String> calls take any body.
 */
public class ApiClient {

    private final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(App.getContext().getString(R.string.cloud_functions_base_url))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public <T> T createCloudFunctionsService(Class<T> service) {
        return retrofit.create(service);
    }
}
