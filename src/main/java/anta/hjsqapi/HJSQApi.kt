/*
 * Declares the HJSQ endpoints as Retrofit calls that return RxJava Singles of ApiResponse. The
 * companion holds the built client in api, which stays null until something assigns it, and one
 * Retrofit.Builder with Gson and RxJava2 adapters but no base URL. App builds the KSDSP91 client
 * from that same builder.
 */
package anta.hjsqapi

import anta.dsp.ApiResponse
import com.evbeza.abc.v2.nidongde.hjsq.api.model.*
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.*

interface HJSQApi {

    @GET("dsp") fun fetchDSPForType(@Query("page") page: Int, @Query("type") type: Int): Single<ApiResponse<List<HJSQDSP>>>
    @GET("dsp/params") fun fetchDSPForParams(@Query("page") page: Int, @Query("params") params: String): Single<ApiResponse<List<HJSQDSP>>>
    // The request object is sent as the JSON body through the Gson converter.
    @POST("dsp/url") fun fetchDSPUrl(@Body request: HJSQDSPUrlRequest): Single<ApiResponse<HJSQDSPUrlResponse>>
    @GET("topics") fun fetchTopics(@Query("board") boardId: Int, @Query("kw") kw: String, @Query("page") page: Int): Single<ApiResponse<List<HJSQTopic>>>
    @GET("topic") fun fetchTopic(@Query("id") id: String): Single<ApiResponse<HJSQTopic>>
    @GET("users") fun fetchUsers(@Query("page") page: Int): Single<ApiResponse<List<HJSQUser>>>

    companion object {
        var api: HJSQApi? = null

        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }
}
