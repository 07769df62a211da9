package com.navercorp.android.selective.livecommerceviewer.data.common.api.lcs;

import io.reactivex.Flowable;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The LCS (viewing statistics) endpoint of CalreDexLcsRetrofit: one GET of the event URL the
 * request info builds; the answer has no body the viewer reads.
 */
public interface CalreDexLcsApi {
    @GET
    @NotNull
    Flowable<Unit> requestLce(@Url @NotNull String url);
}
