/*
 * Test/start stand-in for the film app's backend (not part of the app): films showing and coming,
 * details, comments and their likes, film evaluations, release notices and news.
 */
package com.welratec.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FilmApi {

	private FilmApi() {
	}

	static void register(Map<String, Endpoint> routes) {
		routes.put("filmList", (r, s) -> filmList(r, s, "h"));
		routes.put("futurefilmList", (r, s) -> filmList(r, s, "f"));
		routes.put("filmDetail", FilmApi::filmDetail);
		routes.put("getCommentList", FilmApi::getCommentList);
		routes.put("submitComment", FilmApi::submitComment);
		routes.put("flagComment", FilmApi::flagComment);
		routes.put("flagFilmComment", FilmApi::flagFilmComment);
		routes.put("getMyCommentList", FilmApi::getMyCommentList);
		routes.put("futureFilmNotice", FilmApi::futureFilmNotice);
		routes.put("getfilmNotice", FilmApi::getFilmNotice);
		routes.put("getFilmNewsList", FilmApi::getFilmNewsList);
	}

	/** FilmList: films of the status ("h" showing, "f" coming), or the one film asked for. */
	static Object filmList(Request r, Store s, String status) {
		JSONArray filmInfo = new JSONArray();
		String filmId = r.get("filmId");
		if (filmId.length() > 0 && !filmId.contains("|")) {
			JSONObject film = s.film(filmId);
			if (film == null) {
				return Reply.error("影片不存在");
			}
			filmInfo.add(s.filmInfo(film));
		} else {
			for (JSONObject film : s.films.values()) {
				if (status.equals(film.getString("status"))) {
					filmInfo.add(s.filmInfo(film));
				}
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("filmInfo", filmInfo);
		return reply;
	}

	/** FilmInfo of one film, with the open dates of the city. */
	static Object filmDetail(Request r, Store s) {
		JSONObject film = s.requireFilm(r);
		JSONObject reply = Reply.ok();
		reply.putAll(s.filmInfo(film));
		JSONArray datings = new JSONArray();
		for (JSONObject dating : s.datings) {
			if (film.getString("filmId").equals(dating.getString("filmId"))) {
				datings.add(SocialApi.datingInfo(s, dating, r));
			}
		}
		reply.put("datings", datings);
		return reply;
	}

	/** FilmComment */
	static JSONObject commentInfo(Store s, JSONObject c) {
		JSONObject o = new JSONObject(true);
		o.put("id", c.getString("id"));
		o.put("commentId", c.getString("id"));
		o.put("filmId", c.getString("filmId"));
		o.put("author", c.getString("author"));
		o.put("authorId", c.getString("userId"));
		JSONObject user = c.getString("userId") == null ? null : s.users.get(c.getString("userId"));
		o.put("head", user == null ? "pic/head/default.png" : user.getString("head"));
		o.put("content", c.getString("content"));
		o.put("flag", c.getString("flag"));
		o.put("likeCount", c.getString("likeCount"));
		o.put("time", c.getString("time"));
		o.put("timeDesc", c.getString("time"));
		o.put("type", "0".equals(c.getString("flag")) ? "0" : "1");
		return o;
	}

	static Object getCommentList(Request r, Store s) {
		JSONObject film = s.requireFilm(r);
		List<JSONObject> list = new ArrayList<JSONObject>();
		int positive = 0;
		int negative = 0;
		for (int i = s.comments.size() - 1; i >= 0; i--) {
			JSONObject c = s.comments.get(i);
			if (film.getString("filmId").equals(c.getString("filmId"))) {
				list.add(commentInfo(s, c));
				if ("0".equals(c.getString("flag"))) {
					negative++;
				} else {
					positive++;
				}
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("filmCommentInfo", Reply.page(list, r.page(), r.pageSize()));
		reply.put("total", String.valueOf(list.size()));
		reply.put("posiNum", String.valueOf(positive));
		reply.put("negaNum", String.valueOf(negative));
		// 旧版页面读取 commentList
		reply.put("commentList", reply.getJSONArray("filmCommentInfo"));
		return reply;
	}

	/** flag: 1 好评, 0 差评 */
	static Object submitComment(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		JSONObject film = s.requireFilm(r);
		String content = r.require("content", "评论内容");
		if (content.length() > 500) {
			return Reply.error("评论内容不能超过500字");
		}
		JSONObject c = new JSONObject(true);
		c.put("id", s.nextId("c"));
		c.put("filmId", film.getString("filmId"));
		c.put("userId", user.getString("userId"));
		c.put("author", user.getString("nickname"));
		c.put("content", content);
		c.put("flag", "0".equals(r.get("flag")) ? "0" : "1");
		c.put("likeCount", "0");
		c.put("time", Store.now());
		s.comments.add(c);
		Store.addPoints(user, 2);
		JSONObject reply = Reply.ok("评论成功");
		reply.put("commentId", c.getString("id"));
		return reply;
	}

	/** 影片好评/差评：flag1 1 表示评价、0 表示取消；flag2 1 好评、0 差评 */
	static Object flagComment(Request r, Store s) {
		JSONObject film = s.requireFilm(r);
		String status = r.require("flag1", "状态");
		String flag = r.require("flag2", "评价");
		String key = "1".equals(flag) ? "goodCount" : "badCount";
		int count = film.getIntValue(key) + ("1".equals(status) ? 1 : -1);
		film.put(key, Math.max(0, count));
		JSONObject reply = Reply.ok();
		reply.put("good", String.valueOf(film.getIntValue("goodCount")));
		reply.put("bad", String.valueOf(film.getIntValue("badCount")));
		return reply;
	}

	/** 评论点赞：flag 1 赞，0 取消 */
	static Object flagFilmComment(Request r, Store s) {
		String commentId = r.require("commentId", "评论");
		for (JSONObject c : s.comments) {
			if (commentId.equals(c.getString("id"))) {
				int likes = (int) Store.number(c.getString("likeCount")) + ("0".equals(r.get("flag")) ? -1 : 1);
				c.put("likeCount", String.valueOf(Math.max(0, likes)));
				JSONObject reply = Reply.ok();
				reply.put("likeCount", c.getString("likeCount"));
				return reply;
			}
		}
		return Reply.error("评论不存在");
	}

	/** EvasList of the user's own comments. */
	static Object getMyCommentList(Request r, Store s) {
		JSONObject user = s.requireUser(r);
		List<JSONObject> list = new ArrayList<JSONObject>();
		int index = 0;
		for (int i = s.comments.size() - 1; i >= 0; i--) {
			JSONObject c = s.comments.get(i);
			if (user.getString("userId").equals(c.getString("userId"))) {
				JSONObject film = s.film(c.getString("filmId"));
				JSONObject o = new JSONObject(true);
				o.put("id", c.getString("id"));
				o.put("filmId", c.getString("filmId"));
				o.put("author", c.getString("author"));
				o.put("authorId", user.getString("userId"));
				o.put("content", c.getString("content"));
				o.put("flag1", c.getString("flag"));
				o.put("evaIndex", String.valueOf(++index));
				o.put("picture", Store.poster(film));
				o.put("filmName", film.getString("filmName"));
				o.put("time", c.getString("time"));
				list.add(o);
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("commentList", Reply.page(list, r.page(), r.pageSize()));
		return reply;
	}

	/** 上映提醒：flag 0 设置，1 取消 */
	static Object futureFilmNotice(Request r, Store s) {
		JSONObject film = s.requireFilm(r);
		String mobile = r.get("mobile");
		String owner = mobile.length() > 0 ? mobile : r.first("mac", "userId");
		if (owner.length() == 0) {
			return Reply.error("手机号不能为空");
		}
		for (int i = s.notices.size() - 1; i >= 0; i--) {
			JSONObject n = s.notices.get(i);
			if (film.getString("filmId").equals(n.getString("filmId")) && owner.equals(n.getString("owner"))) {
				s.notices.remove(i);
			}
		}
		if ("1".equals(r.get("flag"))) {
			return Reply.ok("已取消提醒");
		}
		JSONObject notice = new JSONObject(true);
		notice.put("filmId", film.getString("filmId"));
		notice.put("owner", owner);
		notice.put("mac", r.get("mac"));
		notice.put("type", r.get("type"));
		s.notices.add(notice);
		return Reply.ok("设置成功，上映前会提醒您");
	}

	/** PushInfo2: the release notice of this device or user, if one is set. */
	static Object getFilmNotice(Request r, Store s) {
		String mac = r.get("mac");
		String userId = r.get("userId");
		for (JSONObject n : s.notices) {
			if ((mac.length() > 0 && mac.equals(n.getString("mac"))) || (userId.length() > 0 && userId.equals(n.getString("owner")))) {
				JSONObject film = s.film(n.getString("filmId"));
				JSONObject reply = Reply.ok();
				reply.put("filmid", film.getString("filmId"));
				reply.put("info", "您关注的《" + film.getString("filmName") + "》将于" + film.getString("openingDate") + "上映");
				return reply;
			}
		}
		return Reply.error("暂无提醒");
	}

	static Object getFilmNewsList(Request r, Store s) {
		String filmId = r.get("filmId");
		JSONArray list = new JSONArray();
		for (JSONObject news : Store.list(s.data, "news")) {
			if (filmId.length() == 0 || filmId.equals(news.getString("filmId"))) {
				list.add(news);
			}
		}
		JSONObject reply = Reply.ok();
		reply.put("newsList", list);
		return reply;
	}
}
