/*
 * Gathers the data for one cinema detail view: the cinema's identity and description, its
 * location, contact and service texts, and a list of CinemaSignEntity. It also holds the films
 * showing (HitMoviesInfo), recommendations (CinemaRecommend), and two nested item lists,
 * CircumBean and SalesBean, each paired with its own int count. It extends BaseEntity and keeps
 * only plain fields and accessors, so no value is derived from another and no list is copied.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 影院详情
 */
public class HitMoviesList extends BaseEntity {
	private String cinemaId;
	private String cinemaName;
	private String cinemaAdd;
	private String cinemaScore;
	private String cinemaDesc;
	private String cinemaCharact;
	private String cinemaTraffic;
	private List<CinemaSignEntity> cinemaSign;
	private String announcement;
	/**
	 * latitude and longitude are strings. Parse them before any distance or map use, and expect
	 * null when unset.
	 */
	private String latitude;
	private String longitude;
	private String subwayLines;
	private String telephone;
	/**
	 * threedGlasses, park, eat, shop, refund and insurance are free-text strings with no fixed
	 * value set. Code testing them must match the exact strings the data source sends, and null
	 * means unset.
	 */
	private String threedGlasses;
	private String park;
	private String eat;
	private String shop;
	private String refund;
	private String insurance;
	/**
	 * hitMovies and movieRecommend hold the list references handed to their setters. The getters
	 * return those same lists, so changes made through a getter alter this object.
	 */
	private List<HitMoviesInfo> hitMovies;
	private List<CinemaRecommend> movieRecommend;
	/**
	 * circumCount is a separate int, not computed from circum, so it can differ from
	 * circum.size(). It reads 0 until set, even when circum holds entries.
	 */
	private int circumCount;
	private List<CircumBean> circum;
	/**
	 * salesCount follows the same rule as circumCount: it is stored apart from sales and reads 0
	 * until set. Keep both in step when changing either.
	 */
	private int salesCount;
	private List<SalesBean> sales;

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

	public String getCinemaAdd() {
		return cinemaAdd;
	}

	public void setCinemaAdd(String cinemaAdd) {
		this.cinemaAdd = cinemaAdd;
	}

	public String getCinemaScore() {
		return cinemaScore;
	}

	public void setCinemaScore(String cinemaScore) {
		this.cinemaScore = cinemaScore;
	}

	public String getCinemaDesc() {
		return cinemaDesc;
	}

	public void setCinemaDesc(String cinemaDesc) {
		this.cinemaDesc = cinemaDesc;
	}

	public String getCinemaCharact() {
		return cinemaCharact;
	}

	public void setCinemaCharact(String cinemaCharact) {
		this.cinemaCharact = cinemaCharact;
	}

	public String getCinemaTraffic() {
		return cinemaTraffic;
	}

	public void setCinemaTraffic(String cinemaTraffic) {
		this.cinemaTraffic = cinemaTraffic;
	}

	public List<CinemaSignEntity> getCinemaSign() {
		return cinemaSign;
	}

	public void setCinemaSign(List<CinemaSignEntity> cinemaSign) {
		this.cinemaSign = cinemaSign;
	}

	public String getAnnouncement() {
		return announcement;
	}

	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getSubwayLines() {
		return subwayLines;
	}

	public void setSubwayLines(String subwayLines) {
		this.subwayLines = subwayLines;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getThreedGlasses() {
		return threedGlasses;
	}

	public void setThreedGlasses(String threedGlasses) {
		this.threedGlasses = threedGlasses;
	}

	public String getPark() {
		return park;
	}

	public void setPark(String park) {
		this.park = park;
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

	public List<HitMoviesInfo> getHitMovies() {
		return hitMovies;
	}

	public void setHitMovies(List<HitMoviesInfo> hitMovies) {
		this.hitMovies = hitMovies;
	}

	public List<CinemaRecommend> getMovieRecommend() {
		return movieRecommend;
	}

	public void setMovieRecommend(List<CinemaRecommend> movieRecommend) {
		this.movieRecommend = movieRecommend;
	}

	public int getCircumCount() {
		return circumCount;
	}

	public void setCircumCount(int circumCount) {
		this.circumCount = circumCount;
	}

	public List<CircumBean> getCircum() {
		return circum;
	}

	public void setCircum(List<CircumBean> circum) {
		this.circum = circum;
	}

	public int getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(int salesCount) {
		this.salesCount = salesCount;
	}

	public List<SalesBean> getSales() {
		return sales;
	}

	public void setSales(List<SalesBean> sales) {
		this.sales = sales;
	}

	/**
	 * CircumBean holds one entry of the circum list: an id, texts, an image URL string and two
	 * prices. price and marketPrice are separate strings, so any difference between them must be
	 * parsed and computed by the caller.
	 */
	public static class CircumBean implements Serializable {
		private String circumId;
		private String title;
		private String description;
		private String price;
		private String marketPrice;
		private String imgUrl;
		/**
		 * isEntity is a String, not a boolean. A flag check must compare against the exact text
		 * the source uses, and null needs its own branch.
		 */
		private String isEntity;

		public String getCircumId() {
			return circumId;
		}

		public void setCircumId(String circumId) {
			this.circumId = circumId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getMarketPrice() {
			return marketPrice;
		}

		public void setMarketPrice(String marketPrice) {
			this.marketPrice = marketPrice;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getIsEntity() {
			return isEntity;
		}

		public void setIsEntity(String isEntity) {
			this.isEntity = isEntity;
		}
	}

	/**
	 * SalesBean has the same fields as CircumBean except marketPrice, but the two are unrelated
	 * types. Code cannot treat one as the other without copying fields across.
	 */
	public static class SalesBean implements Serializable {
		private String salesId;
		private String title;
		private String description;
		private String price;
		private String imgUrl;
		private String isEntity;

		public String getSalesId() {
			return salesId;
		}

		public void setSalesId(String salesId) {
			this.salesId = salesId;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getIsEntity() {
			return isEntity;
		}

		public void setIsEntity(String isEntity) {
			this.isEntity = isEntity;
		}
	}
}
