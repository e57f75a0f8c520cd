/*
 * Converts Chinese text to lowercase pinyin without tones. At each position the CITY_WORDS
 * overrides are checked first, and otherwise pinyin4j looks up the single character.
 */
package com.welratec.film.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音工具类，城市名的拼音用作城市代码，如"上海" -> "shanghai"
 */
public class PingYinUtil {

	/**
	 * 多音字在城市名中的读音，pinyin4j默认取第一个读音
	 */
	private static final Map<String, String> CITY_WORDS = new HashMap<String, String>();

	static {
		CITY_WORDS.put("重庆", "chongqing");
		CITY_WORDS.put("厦门", "xiamen");
		CITY_WORDS.put("蚌埠", "bengbu");
		CITY_WORDS.put("六安", "luan");
		// Single-character keys override every occurrence, not only inside city names, so 长春 gives
		// "changchun" and 成都 gives "chengdu".
		CITY_WORDS.put("长", "chang");
		CITY_WORDS.put("都", "du");
	}

	/**
	 * 汉字转换为全拼（小写，无声调），非汉字原样保留
	 * 
	 * @param chines
	 *            汉字
	 * @return 拼音，null时返回""
	 */
	public static String converterToSpell(String chines) {
		if (chines == null) {
			return "";
		}
		StringBuilder pinyinName = new StringBuilder();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, e.g. 吕 becomes "lv".
		defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
		int i = 0;
		while (i < chines.length()) {
			String word = null;
			for (Map.Entry<String, String> entry : CITY_WORDS.entrySet()) {
				// At each position the longest matching key wins, so the result does not depend on
				// HashMap iteration order.
				if (chines.startsWith(entry.getKey(), i) && (word == null || entry.getKey().length() > word.length())) {
					word = entry.getKey();
				}
			}
			if (word != null) {
				pinyinName.append(CITY_WORDS.get(word));
				i += word.length();
				continue;
			}
			char c = chines.charAt(i);
			String[] spells = null;
			// Characters with code 128 or below skip the lookup and are appended unchanged, as are
			// characters with no reading or a failed lookup.
			if (c > 128) {
				try {
					spells = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
				} catch (Exception e) {
					spells = null;
				}
			}
			if (spells != null && spells.length > 0) {
				// Only the first of several readings is kept, so a polyphonic character outside
				// CITY_WORDS gets whichever reading pinyin4j lists first.
				pinyinName.append(spells[0]);
			} else {
				pinyinName.append(c);
			}
			i++;
		}
		return pinyinName.toString();
	}
}
