/*
 * Declares the KSDSP91 endpoints and their JSON models. Six of them return a bare list of videos.
 * Collection, fans, rank, hotTab and hotWord return a KSDSP91Data, whose list, items, rankList or
 * hotSearch fields hold the payload. App assigns the built client to api at startup.
 */
package anta.ksdsp91api

import anta.dsp.ApiResponse
import anta.dsp.DSPCommonVideo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Shorthands for the two response shapes: a bare video list, or one KSDSP91Data.
 */
typealias KSDSP91List = Single<ApiResponse<List<KSDSP91Video>>>
typealias KSDSP91Page = Single<ApiResponse<KSDSP91Data>>

interface KSDSP91Api {
    @GET("feed") fun fetchRecommendFeed(@Query("page") page: Int): KSDSP91List
    @GET("hot") fun fetchDspHot(@Query("param") param: String, @Query("page") page: Int): KSDSP91List
    @GET("recommend") fun fetchDspRecommend(@Query("param") param: String, @Query("page") page: Int): KSDSP91List
    @GET("collection") fun fetchDspByCollection(@Query("param") param: String): KSDSP91Page
    @GET("category") fun fetchDspByCategory(@Query("param") param: String, @Query("page") page: Int): KSDSP91List
    @GET("author") fun fetchDspByAuthor(@Query("param") param: String, @Query("page") page: Int): KSDSP91List
    @GET("uploader") fun fetchUploaderDsp(@Query("param") param: String, @Query("page") page: Int): KSDSP91List
    @GET("fans") fun fetchDspByUploaderFans(@Query("param") param: String, @Query("page") page: Int): KSDSP91Page
    @GET("rank") fun fetchRankList(@Query("param") param: String, @Query("page") page: Int): KSDSP91Page
    @GET("hotTab") fun fetchHotTab(@Query("param") param: String, @Query("page") page: Int): KSDSP91Page
    @GET("hotWord") fun fetchSearchHotWord(): KSDSP91Page

    // The payload is an Int, not a URL.
    @GET("url") fun fetchVideoUrl(@Query("id") id: String, @Query("token") token: String): Single<ApiResponse<Int>>

    companion object {
        var api: KSDSP91Api? = null
    }
}

class KSDSP91Video(val id: String, val title: String, val url: String, val canPlay: Boolean, val userId: String, val userName: String) {
    /**
     * canPlay is dropped. The positional arguments fill videoId, title, url, userId and userName,
     * and uid, action and extraParam keep their defaults.
     */
    fun buildCommonDSPData() = DSPCommonVideo(id, title, url, userId, userName)
}

class KSDSP91Data(val list: List<KSDSP91Video>, val items: List<KSDSP91Video>, val rankList: List<KSDSP91Video>, val hotSearch: List<String>)
