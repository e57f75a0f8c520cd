/*
 * Holds one cinema's details as strings plus two lists, filled through setters, and can merge in a
 * HitMoviesList record. transferFromHitMoviesList overwrites eighteen string fields and both lists
 * with the source's values, but only where the source value is non-empty, so data already held
 * here survives gaps in the source. The merge never touches the remaining fields, so they keep
 * whatever was set before the call. Nothing is validated: flags, coordinates, dates and prices
 * stay as the strings they arrive as.
 */
package com.welratec.film.entity.newfun;

import com.welratec.film.entity.CinemaRecommend;
import com.welratec.film.entity.CinemaSignEntity;
import com.welratec.film.entity.HitMoviesList;
import com.welratec.film.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The class is Serializable, so writing an instance needs the non-null lists and their element
 * types to be serializable too.
 */
public class CinemaInfoNew implements Serializable {
    /**
     * 影院评分
     */
    private String cinemaScore;
    /*
    * 影院的类型标签列表
    * */
    private List<CinemaSignEntity> cinemaSign;
    /*
        院线推荐的电影列表
     */
    private List<CinemaRecommend> movieRecommend;
    /**
     * 公告
     */
    private String announcement;
    /**
     * 退款详情
     */
    private String refund;
    /**
     * 保险详情
     */
    private String insurance;
    /**
     * 影院联系电话
     */
    private String telephone;
    /**
     * 影院特色描述
     */
    private String cinemaCharact;
    /**
     * 影院介绍
     */
    private String cinemaDesc;
    /**
     * 影院id
     */
    private String cinemaId;
    /**
     * 影院名
     */
    private String cinemaName;
    /**
     * 影院logo路径
     */
    private String cinemaLogo;
    /**
     * 影院地址
     */
    private String cinemaAdd;
    /**
     * 影院类型
     */
    private String cinemaType;
    /**
     * 影院所在城市代码
     */
    private String cityCode;
    /**
     * 影院所在区域代码
     */
    private String regionCode;
    /**
     * 卖品可使用
     */
    private String endbuyDate;
    /**
     * 卖品预售时间
     */
    private String presaleDay;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 卖品支持模式(0-影院支持，1-平台支持，2-两个都支持)
     */
    private String pFlag;
    /**
     * B端合作(0-不合作，1-合作)
     */
    private String bFlag;
    /**
     * 卖品支持模式
     */
    private String storeFlag;
    /**
     * 交通攻略
     */
    private String cinemaTraffic;
    /**
     * 放映场次
     */
    private String showTimes;

    /**
     * 地铁 地铁路线
     */
    private String subwayLines;
    /**
     * 地铁
     */
    private String substation;
    /**
     * 商圈
     */
    private String business;

    /**
     * 上映日期
     */
    private String showDate;
    /**
     * 3D眼镜费用
     */
    private String threedGlasses;
    /**
     * 餐饮信息
     */
    private String eat;

    /**
     * 购物信息
     */
    private String shop;

    /**
     * 停车信息
     */
    private String park;
    /**
     * 影院标签
     */
    private String imax;

    /**
     * 影院序号
     */
    private String cinemaIndex;

    /**
     * 影院特色标签
     */
    private String featureTags;

    /**
     * 影院距离
     */
    private String distance;

    /**
     * 当天最低价格放映场次
     */
    private String lowestPrice;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; it
     * is null until set directly or supplied by the merge.
     */
    public List<CinemaSignEntity> getCinemaSign() {
        return cinemaSign;
    }

    /**
     * The caller's list is kept by reference; a later merge replaces it only with a non-empty list
     * from the source.
     */
    public void setCinemaSign(List<CinemaSignEntity> cinemaSign) {
        this.cinemaSign = cinemaSign;
    }

    /**
     * Returns the stored list itself; it stays null when it was never set and the source of every
     * merge had no recommendations.
     */
    public List<CinemaRecommend> getMovieRecommend() {
        return movieRecommend;
    }

    /**
     * The caller's list is kept by reference, and a merge replaces it only when the source's list
     * is non-empty.
     */
    public void setMovieRecommend(List<CinemaRecommend> movieRecommend) {
        this.movieRecommend = movieRecommend;
    }

    /**
     * The score is plain text; nothing here parses it, so any non-empty score from a merge
     * replaces it as-is.
     */
    public String getCinemaScore() {
        return cinemaScore;
    }

    public void setCinemaScore(String cinemaScore) {
        this.cinemaScore = cinemaScore;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCinemaCharact() {
        return cinemaCharact;
    }

    public void setCinemaCharact(String cinemaCharact) {
        this.cinemaCharact = cinemaCharact;
    }

    public String getCinemaDesc() {
        return cinemaDesc;
    }

    public void setCinemaDesc(String cinemaDesc) {
        this.cinemaDesc = cinemaDesc;
    }

    /**
     * A merge replaces this id whenever the source has a non-empty one, so afterwards the object
     * may carry the source's id next to fields only this object had.
     */
    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    /**
     * The logo path is not part of the merge and must be set directly.
     */
    public String getCinemaLogo() {
        return cinemaLogo;
    }

    public void setCinemaLogo(String cinemaLogo) {
        this.cinemaLogo = cinemaLogo;
    }

    public String getCinemaAdd() {
        return cinemaAdd;
    }

    public void setCinemaAdd(String cinemaAdd) {
        this.cinemaAdd = cinemaAdd;
    }

    public String getCinemaType() {
        return cinemaType;
    }

    public void setCinemaType(String cinemaType) {
        this.cinemaType = cinemaType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getEndbuyDate() {
        return endbuyDate;
    }

    public void setEndbuyDate(String endbuyDate) {
        this.endbuyDate = endbuyDate;
    }

    public String getPresaleDay() {
        return presaleDay;
    }

    public void setPresaleDay(String presaleDay) {
        this.presaleDay = presaleDay;
    }

    /**
     * Kept as text; the merge decides longitude and latitude independently, so a source with only
     * one coordinate leaves a pair taken from two different records.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * The same independent merge rule as the longitude applies here.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The field comment lists "0", "1" and "2", but any string is stored and returned unchanged.
     */
    public String getpFlag() {
        return pFlag;
    }

    /**
     * The value is not checked against the listed codes, and the merge never touches this field.
     */
    public void setpFlag(String pFlag) {
        this.pFlag = pFlag;
    }

    /**
     * The field comment lists "0" and "1", yet any string round-trips unchanged.
     */
    public String getbFlag() {
        return bFlag;
    }

    /**
     * Set only here, because the merge does not copy this flag.
     */
    public void setbFlag(String bFlag) {
        this.bFlag = bFlag;
    }

    public String getStoreFlag() {
        return storeFlag;
    }

    public void setStoreFlag(String storeFlag) {
        this.storeFlag = storeFlag;
    }

    public String getCinemaTraffic() {
        return cinemaTraffic;
    }

    public void setCinemaTraffic(String cinemaTraffic) {
        this.cinemaTraffic = cinemaTraffic;
    }

    /**
     * The merge does not fill the show times; they must be set directly.
     */
    public String getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(String showTimes) {
        this.showTimes = showTimes;
    }

    public String getSubwayLines() {
        return subwayLines;
    }

    /**
     * The parameter is named in the singular but fills the same field that getSubwayLines returns;
     * a merge overwrites it when the source's value is non-empty.
     */
    public void setSubwayLines(String subwayLine) {
        this.subwayLines = subwayLine;
    }

    public String getSubstation() {
        return substation;
    }

    public void setSubstation(String substation) {
        this.substation = substation;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    /**
     * The show date is not merged from HitMoviesList and keeps whatever was set here.
     */
    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getThreedGlasses() {
        return threedGlasses;
    }

    public void setThreedGlasses(String threedGlasses) {
        this.threedGlasses = threedGlasses;
    }

    public String getEat() {
        return eat;
    }

    public void setEat(String eat) {
        this.eat = eat;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getPark() {
        return park;
    }

    public void setPark(String park) {
        this.park = park;
    }

    public String getImax() {
        return imax;
    }

    public void setImax(String imax) {
        this.imax = imax;
    }

    public String getCinemaIndex() {
        return cinemaIndex;
    }

    public void setCinemaIndex(String cinemaIndex) {
        this.cinemaIndex = cinemaIndex;
    }

    public String getFeatureTags() {
        return featureTags;
    }

    public void setFeatureTags(String featureTags) {
        this.featureTags = featureTags;
    }

    /**
     * The distance is never filled by the merge and must be set directly.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The lowest price is also outside the merge, so only this setter changes it.
     */
    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    /**
     * Overlays a HitMoviesList onto this object: for each shared field the source value wins when
     * non-empty, otherwise the current value stays. hitMoviesList must not be null, because its
     * getters are called with no check. For example, with cinemaName "A" here, a source name "B"
     * leaves "B", while an empty source name leaves "A".
     */
    public void transferFromHitMoviesList(HitMoviesList hitMoviesList) {
        //院线比影院数据有 影院推荐信息 和 标签信息
        List<CinemaRecommend> hitMovieRecommend = hitMoviesList.getMovieRecommend();
        // A null or empty source list keeps the current list; a non-empty one is stored as the
        // getter returns it, with no copy made here.
        if (hitMovieRecommend != null && !hitMovieRecommend.isEmpty()) {
            this.movieRecommend = hitMovieRecommend;
        }
        List<CinemaSignEntity> cinemaSign = hitMoviesList.getCinemaSign();
        // The tag list follows the same rule as the recommendation list, so an empty source never
        // clears tags already held.
        if (cinemaSign != null && !cinemaSign.isEmpty()) {
            this.cinemaSign = cinemaSign;
        }
        String HitCinemaName = hitMoviesList.getCinemaName();
        // From here every string field follows one pattern: keep the current value when
        // StringUtils.isEmpty reports the source value empty, otherwise take the source value.
        // Because only the source is tested, an empty source can never blank out a value held
        // here.
        this.cinemaName = StringUtils.isEmpty(HitCinemaName) ? cinemaName : HitCinemaName;
        String hitCinemaAdd =  hitMoviesList.getCinemaAdd();
        this.cinemaAdd = StringUtils.isEmpty(hitCinemaAdd) ? cinemaAdd : hitCinemaAdd ;
        String hitLatitude =  hitMoviesList.getLatitude();
        // Latitude is chosen apart from longitude on the next lines, so one coordinate may come
        // from the source and the other from this object.
        this.latitude = StringUtils.isEmpty(hitLatitude) ? latitude : hitLatitude ;
        String HitLongitude = hitMoviesList.getLongitude();
        this.longitude = StringUtils.isEmpty(HitLongitude) ? longitude : HitLongitude ;
        String HitCinemaId = hitMoviesList.getCinemaId();
        // The id is not treated specially: a non-empty source id replaces the current one like any
        // other field.
        this.cinemaId = StringUtils.isEmpty(HitCinemaId) ? cinemaId : HitCinemaId ;
        String HitSubwayLines = hitMoviesList.getSubwayLines();
        this.subwayLines = StringUtils.isEmpty(HitSubwayLines) ? subwayLines : HitSubwayLines ;
        String hitCinemaTraffic = hitMoviesList.getCinemaTraffic();
        this.cinemaTraffic = StringUtils.isEmpty(hitCinemaTraffic) ? cinemaTraffic : hitCinemaTraffic ;
        String hitThreedGlasses = hitMoviesList.getThreedGlasses();
        this.threedGlasses = StringUtils.isEmpty(hitThreedGlasses) ? threedGlasses : hitThreedGlasses ;
        String hitPark = hitMoviesList.getPark();
        this.park = StringUtils.isEmpty(hitPark) ? park : hitPark ;
        String hitEat = hitMoviesList.getEat();
        this.eat = StringUtils.isEmpty(hitEat) ? eat : hitEat ;
        String hitShop = hitMoviesList.getShop();
        this.shop = StringUtils.isEmpty(hitShop) ? shop : hitShop ;
        String hitScore = hitMoviesList.getCinemaScore();
        // The score is copied as text; a non-empty but non-numeric source score still wins.
        this.cinemaScore = StringUtils.isEmpty(hitScore) ? cinemaScore : hitScore ;
        String hitRefund = hitMoviesList.getRefund();
        this.refund = StringUtils.isEmpty(hitRefund) ? refund : hitRefund ;
        String hitInsurance = hitMoviesList.getInsurance();
        this.insurance = StringUtils.isEmpty(hitInsurance) ? insurance: hitInsurance ;
        String hitTelephone = hitMoviesList.getTelephone();
        // A non-empty source telephone overrides one already set here, even if this object's value
        // is newer.
        this.telephone = StringUtils.isEmpty(hitTelephone) ? telephone : hitTelephone ;
        String hitCinemaCharact = hitMoviesList.getCinemaCharact();
        this.cinemaCharact = StringUtils.isEmpty(hitCinemaCharact) ? cinemaCharact : hitCinemaCharact ;
        String hitCinemaDesc = hitMoviesList.getCinemaDesc();
        this.cinemaDesc = StringUtils.isEmpty(hitCinemaDesc) ? cinemaDesc : hitCinemaDesc ;
        String hitAnnouncement = hitMoviesList.getAnnouncement();
        // This is the last merged field; cinemaType, cityCode, regionCode, showTimes, showDate,
        // imax, distance, lowestPrice and the other unlisted fields are never read from the
        // source.
        this.announcement = StringUtils.isEmpty(hitAnnouncement) ? announcement : hitAnnouncement ;
    }
}
