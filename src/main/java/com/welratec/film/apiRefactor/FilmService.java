package com.welratec.film.apiRefactor;

import com.welratec.film.entity.ActivityDetail;
import com.welratec.film.entity.AreaListEntity;
import com.welratec.film.entity.FilmList;
import com.welratec.film.entity.HomeEntraData;
import com.welratec.film.entity.HomeEntraDataWap;
import com.welratec.film.entity.NearByList;
import com.welratec.film.entity.newfun.CinemaListNew;
import com.welratec.film.entity.newfun.FilmShowList;
import com.welratec.film.util.InterfaceNameUtil;

import java.util.Map;

import retrofit.Response;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

/**
 * 首页、影片、影院相关接口 <p>Fields come from {@link RequestEncoder}. Where a path is the request
 * util's, the reply has the same shape.
 */
public interface FilmService {

    /**
     * 首页详情：userId, cityCode, longitude, latitude, type
     */
    @FormUrlEncoded
    @POST(InterfaceNameUtil.API_ENTRANCEDATA)
    Observable<HomeEntraData> entranceData(@FieldMap Map<String, String> fields);

    /**
     * 首页第二屏（演出、周边卖品、独家推荐）：cityId, cityName
     */
    @FormUrlEncoded
    @POST("entranceDataWap.html")
    Observable<HomeEntraDataWap> entranceDataWap(@FieldMap Map<String, String> fields);

    /**
     * 活动详情：activityId, cityCode, deviceId, sessionKey
     */
    @FormUrlEncoded
    @POST(InterfaceNameUtil.API_ACTIVITYDETAIL)
    Observable<Response<ActivityDetail>> activityDetail(@FieldMap Map<String, String> fields);

    /**
     * 城市的区域、地铁线路和影院品牌
     */
    @FormUrlEncoded
    @POST(InterfaceNameUtil.API_GETAUSTLIST)
    Observable<AreaListEntity> areaList(@FieldMap Map<String, String> fields);

    /**
     * 影院列表：sortCode, charId, specialId, brandCinemaId, busiCode, lineCode, regionCode, latitude, longitude
     */
    @FormUrlEncoded
    @POST(InterfaceNameUtil.API_CINEMALIST)
    Observable<CinemaListNew> cinemaList(@FieldMap Map<String, String> fields);

    /**
     * 正在热映：cityCode, filmId, type=h
     */
    @FormUrlEncoded
    @POST(InterfaceNameUtil.API_FILMLIST)
    Observable<FilmList> hotFilms(@FieldMap Map<String, String> fields);

    /**
     * 即将上映（按月）：sortType（t时间、h热度）, monthCode（0为全部，否则为yyyy-MM）
     */
    @FormUrlEncoded
    @POST("comingFilmList.html")
    Observable<Response<FilmShowList>> comingFilms(@FieldMap Map<String, String> fields);

    /**
     * 附近场次：sort（t时间、p价格）, distance（公里）, latitude, longitude, city
     */
    @FormUrlEncoded
    @POST(InterfaceNameUtil.API_SHOWNEARLIST)
    Observable<Response<NearByList>> nearList(@FieldMap Map<String, String> fields);
}
