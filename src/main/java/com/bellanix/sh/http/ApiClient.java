/*
 * Builds one shared Retrofit instance on first use, with its base URL from a string resource, Gson
 * for bodies and RxJava 2 call adapters.
 */
package com.bellanix.sh.http;

import com.bellanix.sh.App;
import com.bellanix.sh.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit mRetrofit;

    /**
     * Synchronized, so two threads calling first cannot build two instances.
     */
    public static synchronized Retrofit retrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
