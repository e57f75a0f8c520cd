/*
 * Groups an exclusive-content block into two lists, main recommendations and common
 * recommendations. Both nested item types carry an id, a title, a picture and a link, and the
 * common ones also carry a publish time and a reading count. All values are strings set through
 * plain setters, and the outer lists are stored and returned as given.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页内容->蜘蛛独家
 */
public class HomeSpiderExclusive implements Serializable {

	/**
	 * The two lists are independent, so nothing here keeps them in step or stops the same id from
	 * appearing in both.
	 */
	private List<HomeSERcmdMain> rcmdMain;
	private List<HomeSERcmdCommon> rcmdCommon;

	public List<HomeSERcmdMain> getRcmdMain() {
		return rcmdMain;
	}

	public void setRcmdMain(List<HomeSERcmdMain> rcmdMain) {
		this.rcmdMain = rcmdMain;
	}

	public List<HomeSERcmdCommon> getRcmdCommon() {
		return rcmdCommon;
	}

	public void setRcmdCommon(List<HomeSERcmdCommon> rcmdCommon) {
		this.rcmdCommon = rcmdCommon;
	}

	/**
	 * Being static, instances exist without an outer HomeSpiderExclusive and can be serialized on
	 * their own.
	 */
	public static class HomeSERcmdMain implements Serializable {
		private String rmId;
		private String rmTitle;
		private String rmPic;
		private String rmUrl;

		public String getRmId() {
			return rmId;
		}

		public void setRmId(String rmId) {
			this.rmId = rmId;
		}

		public String getRmTitle() {
			return rmTitle;
		}

		public void setRmTitle(String rmTitle) {
			this.rmTitle = rmTitle;
		}

		public String getRmPic() {
			return rmPic;
		}

		public void setRmPic(String rmPic) {
			this.rmPic = rmPic;
		}

		public String getRmUrl() {
			return rmUrl;
		}

		public void setRmUrl(String rmUrl) {
			this.rmUrl = rmUrl;
		}
	}

	public static class HomeSERcmdCommon implements Serializable {
		private String rcId;
		private String rcTitle;
		private String rcPic;
		private String rcUrl;
		/**
		 * Publish time and reading count are strings, so any formatting or numeric use is left to
		 * whoever reads them.
		 */
		private String rcPublishTime;
		private String rcReadingCount;

		public String getRcId() {
			return rcId;
		}

		public void setRcId(String rcId) {
			this.rcId = rcId;
		}

		public String getRcTitle() {
			return rcTitle;
		}

		public void setRcTitle(String rcTitle) {
			this.rcTitle = rcTitle;
		}

		public String getRcPic() {
			return rcPic;
		}

		public void setRcPic(String rcPic) {
			this.rcPic = rcPic;
		}

		public String getRcUrl() {
			return rcUrl;
		}

		public void setRcUrl(String rcUrl) {
			this.rcUrl = rcUrl;
		}

		public String getRcPublishTime() {
			return rcPublishTime;
		}

		public void setRcPublishTime(String rcPublishTime) {
			this.rcPublishTime = rcPublishTime;
		}

		public String getRcReadingCount() {
			return rcReadingCount;
		}

		public void setRcReadingCount(String rcReadingCount) {
			this.rcReadingCount = rcReadingCount;
		}
	}
}
