/*
 * Stateless static string helpers: number and price formatting, regex checks, splitting and
 * grouping, phone masking, ticket-state labels that also color a TextView, and filtering IM
 * accounts through HXIMHelper. The one shared piece of state is the "0.00" DecimalFormat, used by
 * getFormatPrice and, through it, by getFormatPriceSpannable. Several methods treat their
 * separator argument as a regular expression, because they pass it to String.split.
 */
package com.welratec.film.util;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.welratec.film.R;
import com.welratec.film.hxim.HXIMHelper;
import com.welratec.lib.logger.SpiderLogger;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理类
 * 
 */

public class StringUtil {

	public static void print(String printString) {
		System.out.println(printString);
	}
	
	  /**
	   * Always prints two decimals with half-even rounding: 3.5 gives "3.50" and 0.125 gives
	   * "0.12". The separator comes from the default locale.
	   */
	  public static DecimalFormat decimalformat = new DecimalFormat("0.00");

	/**
	 * 获取日志文件名称
	 * 
	 * @return
	 */
	public static String getCrashFileName() {
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		long timestamp = System.currentTimeMillis();
		String time = formatter.format(new Date());
		// The epoch-millisecond suffix keeps two names created within the same second distinct.
		return time + "-" + timestamp + ".log";
	}
	
	/**
	 * 将double保留一位小数转换
	 * @param value
	 * @return
	 */
	public static String stringToDouble(double value){
		// Rounds half up toward positive infinity at one decimal: 2.345 becomes 23.45, which
		// rounds to 23, giving "2.3"; -2.25 becomes -22.5, which rounds to -22, giving "-2.2".
		double f = (double)Math.round(value*10)/10;
		return String.valueOf(f);
		
	}
	
	/**
	 * 去除null字符串
	 * @param str
	 * @return
	 */
	public static String formatNullString(String str) {
		return TextUtils.isEmpty(str) ? "" : str;
	}
	
	/**
	 * 转为Url格式
	 * @param str
	 * @return
	 */
	public static String urlEncoder(String str){
		// The one-argument encode uses the platform default charset; spaces become "+".
		return TextUtils.isEmpty(str) ? "" : URLEncoder.encode(str);
	}
	
	/**
	 * Compares two version names part by part ("1.10" is newer than "1.9"), numerically where both
	 * parts are numbers; a missing part counts as 0.
	 */
	public static int compareVersion(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			// Missing parts are padded with "0", so "1.0" equals "1" and "1" is older than
			// "1.0.1".
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int d;
			try {
				d = Long.valueOf(x).compareTo(Long.valueOf(y));
			} catch (NumberFormatException e) {
				// Parts that are not numbers fall back to String.compareTo, which is
				// character-based: "10a" against "9a" gives '1'-'9' = -8.
				d = x.compareTo(y);
			}
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	public static boolean isEmpty(String str){
		// Whitespace-only input counts as empty here, unlike TextUtils.isEmpty, which the other
		// methods use.
		if (str == null || "".equals(str.trim()))
		    return true;
		return false;
	}
	/**
	 * 字符串转字符串数组
	 * @param str
	 * @param rex
	 * @return
	 */
	public static String[] stringToArray(String str, String rex) {
		// rex is a regex, so "." or "|" need escaping. An empty or null rex gives null.
		return TextUtils.isEmpty(rex) ? null : str.split(rex);
	}
	
	/**
	 * 获取消耗的时间毫秒数
	 * @param endTime
	 * @param startTime
	 * @return
	 */
	public static String getConsumedTime(long startTime, long endTime){
		// Negative when the two times are passed in the wrong order.
		long time = endTime - startTime;
		return String.valueOf(time); 
	}
	
	/**
	 * textview 中lightValue部分的字体颜色变为指定颜色
	 */
	public static SpannableStringBuilder getHighlightStyle(String lightValue, String label, int color) {
		// Only the first occurrence is colored, for example "123" in "abc123" spans 3 to 6.
		// SPAN_EXCLUSIVE_INCLUSIVE lets text typed at the span's end take the color.
		int start  = label.indexOf(lightValue);
        SpannableStringBuilder  style= null;
        if (start<0) {
            style = new SpannableStringBuilder(label);
        } else {
            int end = start+lightValue.length();
            style = new SpannableStringBuilder(label);
            style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        return style;
	}
	
	/**
	 * 除去市
	 * @param city
	 * @return
	 */
	public static String formatCity(String city){
		// Null or empty input gives the default "上海". Otherwise everything from the first "市" on
		// is cut: "上海市" gives "上海".
		if(city == null || city.isEmpty()){
         city = "上海";
     	}else{
     	    if(city.contains("市")){
     	    	city = city.substring(0, city.indexOf("市"));
     	    } 
     	}
		return city;
	}
	
	public static boolean isNumOrFloat(String str){
		if(str == null  || "".equals(str)){
			return false;
		}else{
			 // Accepts "12" or "12.5". Rejects "-1", ".5", "5." and "1,000".
			 Pattern pattern = Pattern.compile("^\\d+$|^\\d+\\.\\d+$"); // 整数或小数的正则表达式
		     Matcher isNum = pattern.matcher(str);
		     if( !isNum.matches() ){  
		           return false;  
		     } 
		     return true;	
		}
	}
	
	
	public static  boolean isNumeric(String str){
        // "*" also matches the empty string, so "" returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
	
	/**
	 * 保留至多一位小数，第一位小数为0时去掉小数部分
	 * @param str
	 */
	public static String floatToString(String str){
		String returnStr = str; 
		// Non-numeric input is returned unchanged.
		if(isNumOrFloat(str)){
			float i = Float.valueOf(str);
			// Uses the default locale, so grouping separators can appear ("1,234.5"). Where the
			// decimal separator is not ".", the dot checks below find nothing and the formatted
			// text is kept.
			NumberFormat nf = NumberFormat.getNumberInstance();  
			nf.setMaximumFractionDigits(2);
			returnStr = nf.format(i);
			
			if(returnStr.indexOf(".") > 0){
				// Takes the single digit after the dot. "3.06" gives "3". "3.46" gives "3.4",
				// because the second digit is truncated, not rounded. nf has already rounded
				// "3.996" to "4", which has no dot.
				String dian = returnStr.substring(returnStr.indexOf(".") + 1 , returnStr.indexOf(".") + 2);
				if(isNumeric(dian)){
				if(Integer.valueOf(dian) == 0){
					returnStr = returnStr.substring(0, returnStr.indexOf("."));
					
				}else if(Integer.valueOf(dian) >0 ){
					returnStr = returnStr.substring(0, returnStr.indexOf(".") + 2);
				}
			}
			}
			
		}
		return returnStr;
	}
	
	public static String getPonitNum(int num, String str) {
        String returnStr;
        // Input that is not a plain number yields "0" rather than the input.
        if (isNumOrFloat(str)) {
            float i = Float.parseFloat(str);
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(num);
            // Rounds half-even to at most num decimals with locale grouping: num 1 and "2.56" give
            // "2.6".
            returnStr = nf.format(i);
        } else {
            returnStr = "0";
        }
        return returnStr;

    }
	
	public static  String formatString(String str) {
		return TextUtils.isEmpty(str) ? "" : str;
	}
	
	/**
	 * 去除指定的符号
	 * @param str
	 * @param sign
	 * @return
	 */
	public static String formatSign(String str,String sign) {
		if (TextUtils.isEmpty(str)) {
			str="";
		} else {
			StringBuilder sb=new StringBuilder();
			if (str.contains(sign)) {
				// contains() checks sign literally while split() reads it as a regex, so "1-2-3"
				// with "-" gives "123". Regex metacharacters need escaping.
				String[] array = str.split(sign);
				for(String tmp : array) {
					sb.append(tmp);
				}
				str=sb.toString();
			}
		}
		return str;
	}
	
	/**
	 * 去除格式化的空格和换行
	 * @param str
	 * @return
	 */
	public static String getStringState(String str) {
		if (!TextUtils.isEmpty(str)) {
			 // Removes only "\r\n" pairs and ASCII spaces. A lone "\n" or a tab stays.
			 str=str.replaceAll("\\r\\n", "").replaceAll(" ", "");
		}
		return str;
	}
	
	/**
	 * 根据订票状态值给订票状态
	 * @param state
	 * @param text
	 * @param cntext
	 * @return
	 */
	public static String getTickeyState(String state,TextView text,Context cntext) {
		String states ="";
		// A null state throws here. States other than "0", "1" or "2" return "" and leave the
		// color untouched.
		if(state.equals("0")){
			text.setTextColor(cntext.getResources().getColor(R.color.ticket_color_buyed));
			states ="已买票";
		}else if(state.equals("1")){
			text.setTextColor(cntext.getResources().getColor(R.color.ticket_color_herbuy));
			states ="我买票";
		}else if(state.equals("2")){
			text.setTextColor(cntext.getResources().getColor(R.color.ticket_color_unbuy));
			states ="请我看";
		}else{
			states = "";
		}
		return states;
	}
	
	/**
	 * 根据订票状态给相应背景颜色和文字
	 * @param state
	 * @param text
	 * @param cntext
	 * @return
	 */
	public static String getTickeyStates(String state,TextView text,Context cntext) {
		String states ="";
		// Sets the background instead of the text color. "1" and "2" share the same text but
		// differ in color.
		if(state.equals("0")){
			text.setBackgroundColor(cntext.getResources().getColor(R.color.ticket_color_buyed));
			states ="已买票";
		}else if(state.equals("1")){
			text.setBackgroundColor(cntext.getResources().getColor(R.color.ticket_color_herbuy));
			states ="等TA买";
		}else if(state.equals("2")){
			text.setBackgroundColor(cntext.getResources().getColor(R.color.ticket_color_unbuy));
			states ="等TA买";
		}else{
			states = "";
		}
		return states;
	}
	
	/**
	 * 根据性别给相应文字
	 * @param sex
	 * @return
	 */
	public static String getSex(String sex) {
		// Only "m" and "f" get their own text. Every other value maps to "不限". Null throws.
		if(sex.equals("m"))
			return "男生";
		else 
			if(sex.equals("f"))
				return "女生";
			else 
				if(sex.equals("n"))
					return "不限";
			else 
				return "不限";

	}

	/**
	 * 根据字符串和分割字符传获取数组
	 * @param text
	 * @param ch
	 * @return
	 */
	public static String[] strToArray(String text,String ch) {
		if (!TextUtils.isEmpty(text)) {
			// ch is a regex. Empty text gives null, not an empty array.
			return text.split(ch);
		} else
			return null;
	}
	
	/**
	 * 按照限定符截取后获取前一段
	 * @param text
	 * @param ch
	 * @return
	 */
	public static String strToString(String text,String ch) {
		if (!TextUtils.isEmpty(text)) {
			// Text without ch comes back whole. Text that starts with ch, such as ",a", gives "".
			return text.split(ch)[0];
		} else
			return null;
	}
	
	/**
	 * 按照限定符截取后获取后一段
	 * @param text
	 * @param ch
	 * @return
	 */
	public static String strtoString(String text,String ch) {
		if (!TextUtils.isEmpty(text)) {
			// Needs at least two pieces: text without ch, such as "a" with ",", throws
			// ArrayIndexOutOfBoundsException.
			return text.split(ch)[1];
		} else
			return null;
	}
	
	
	  /**
     * 除去字符串中的空格
     * @param str
     * @return
     */
    public static  String deteleNull(String str) {
    	String dest = null;
        // Null and "" give null, not "".
        if (str == null || "".equals(str)) {
        	return dest;
        } else {
	       try {
			Pattern p = Pattern.compile("\\s*");
			Matcher m = p.matcher(str);
			// "\\s*" strips every whitespace character, including tabs and newlines: " a b\n"
			// gives "ab".
			dest = m.replaceAll("");
		} catch (Exception e) {
			return dest;
		}
          return dest;
        }
    }
    
    /**
     * 判断价格的合法性
     * @param str
     * @return 合法返回true 不合法 返回false
     */
    public static boolean isPirce(String str){
    	 // 1 to 10 integer digits and an optional dot with 1 or 2 digits: "12.5" passes, "12.345"
    	 // and ".5" fail.
    	 Pattern pattern = Pattern.compile("\\d{1,10}(\\.\\d{1,2})?$");
         Matcher isNum = pattern.matcher( str );
         if( !isNum.matches() ){  
               return false;  
         }  
         return true;
    }
    
    /**
     * 把orgstr 按照每splitLength插入一个"-"
     * 
     * @param orgStr
     * @param splitStr
     * @param splitLength
     * @return
     */
    public static String getSplitCode(String orgStr, String splitStr, int splitLength) {
        // splitStr is only checked for emptiness; the inserted separator is always "-".
        if (TextUtils.isEmpty(orgStr) || TextUtils.isEmpty(splitStr) || splitLength == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int orgLength; // 原始订单号长度
        if (orgStr.length() >= splitLength) {
            while (orgStr.length() > 0) {
                orgLength = orgStr.length(); // 循环一次动态获取原始需要分割的原始数据
                if (orgLength > splitLength) {
                    // Cuts from the left: "ABCDEFG" with 3 gives "ABC-DEF-G". A length equal to
                    // splitLength takes the else branch, so "ABC" gets no trailing dash.
                    buffer.append(orgStr.substring(0, splitLength) + "-");
                    orgStr = orgStr.substring(splitLength, orgStr.length());
                } else {
                    buffer.append(orgStr.substring(0, orgStr.length()));
                    orgStr = "";
                }
            }
            return buffer.toString();
        }
        // Input shorter than splitLength is returned unchanged.
        return orgStr;
    }
    
    /**
     * 
     * 把orgstr 从末尾起每splitLength位插入一个逗号
     * 
     * @param orgStr
     * @param splitStr
     * @param splitLength
     * @return
     */
    public static String getSplitString(String orgStr, String splitStr, int splitLength) {
        if (TextUtils.isEmpty(orgStr) || TextUtils.isEmpty(splitStr) || splitLength == 0) {
            return "";
        }
        String stringS = "";// 存放结果的容器
        int orgLength; // 原始订单号长度
        if (orgStr.length() >= splitLength) {
            while (orgStr.length() > 0) {
                orgLength = orgStr.length(); // 循环一次动态获取原始需要分割的原始数据
                if (orgLength > splitLength) {
                    // Groups from the right with "," whatever splitStr is: "1234567" with 3 builds
                    // ",567", then ",234,567", then "1,234,567".
                    stringS = "," + orgStr.substring(orgStr.length() - splitLength) + stringS;
                    orgStr = orgStr.substring(0, orgStr.length() - splitLength);
                } else {
                    stringS = orgStr + stringS;
                    orgStr = "";
                }
            }
            return stringS.toString();
        }
        return orgStr;
    }
    
    /**
     * 把orgstr 按照每splitLength插入一个splitStr
     * 
     * @param orgStr
     * @param splitStr
     * @param splitLength
     * @return
     */
    public static String getSplit(String orgStr, String splitStr, int splitLength) {
        if (TextUtils.isEmpty(orgStr) || TextUtils.isEmpty(splitStr) || splitLength == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        int orgLength; // 原始订单号长度
        if (orgStr.length() >= splitLength) {
            while (orgStr.length() > 0) {
                orgLength = orgStr.length(); // 循环一次动态获取原始需要分割的原始数据
                if (orgLength > splitLength) {
                    // Same as getSplitCode but inserts splitStr: "13812345678", " ", 4 gives "1381
                    // 2345 678".
                    buffer.append(orgStr.substring(0, splitLength) + splitStr);
                    orgStr = orgStr.substring(splitLength, orgStr.length());
                } else {
                    buffer.append(orgStr.substring(0, orgStr.length()));
                    orgStr = "";
                }
            }
            return buffer.toString();
        }
        return orgStr;
    }
    
    /**
     * UrlEncode的编码
     * 
     * @param str
     * @return
     */
    public static String getUrlEnCoder(String str) {
        String encodeStr = "";
        try {
            // Any exception is logged and "" is returned.
            encodeStr = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            SpiderLogger.getLogger().e("StringUtil", e.toString());
        }
        return encodeStr;
    }
    /**
     * 验证手机号码
     * @param str
     * @return
     */
    public static boolean isPhoneNum(String str){
      // The whole string must be "1" followed by exactly 10 digits, so spaces or a "+86" prefix
      // fail.
      Pattern p = Pattern.compile("1\\d{10}");
      Matcher m = p.matcher(str);
      return m.matches();

    }
    
    /**
     * 替换手机号码的第4到第8位
     * @param phoneStr
     * @return
     */
    public static String replacePhone(String phoneStr){
    	String phoneNum="";
    	// The length is checked after trimming. Only 11-character input is masked, "13812345678"
    	// giving "138*****678"; anything else returns "".
    	if (!TextUtils.isEmpty(phoneStr)&&11==phoneStr.trim().length()) {
			StringBuilder phoneBuilder = new StringBuilder();
			// The output is built from the trimmed characters, so " 13812345678 " gives
			// "138*****678" without spaces.
			char[] phoneChar = phoneStr.trim().toCharArray();
			for (int i = 0; i < 11; i++) {
				if (i >= 3 && i <= 7) {
					phoneBuilder.append("*");
				} else {
					phoneBuilder.append(phoneChar[i]);
				}
			}
			phoneNum = phoneBuilder.toString();
		}
    	return phoneNum;
    }
    
    /**
     * 判断Activity是否是正在运行的Activity
     * @param c
     * @return
     */
    public static boolean judgeActivityIsRunning(Activity c,List<Activity> mActivityList){
		boolean isRunning = false;
		for(Activity activitys : mActivityList){
			// Compares runtime classes, not instances: any activity of the same class in the list
			// counts. An empty list gives false.
			if(activitys.getClass() == c.getClass()){
				isRunning = true;
				break;
			}else{
				isRunning = false;
			}
		}
		return isRunning;
    	
    }

    /**
     *	获取环信IM好友的账号
     */
    public static String getImFriendAcc(Context context,String friendsAcc){
    	
    	// final so the anonymous listener can write into it. The listener uses the tag (the index)
    	// to blank the account that turned out to be a friend.
    	final String [] str;
    	String returnStr = "";
    	if( TextUtils.isEmpty(friendsAcc) ){
    		return returnStr;
    	}
    	// A single account (no comma) is returned as is, without any friendship check.
    	if( friendsAcc.contains(",") ){
    		str = friendsAcc.split(",");
    		for( int i = 0; i < str.length ; i++){
    			HXIMHelper.judgeFriendShip(context, str[i], i, new HXIMHelper.JudgeFriendShipListener() {
    				@Override
    				public void friendShipListener(boolean isFriend, int tag) {
    					if(isFriend){
    						str[tag] = "";
    					}
    				}
    			});
    			
    			// Reads str[i] right after judgeFriendShip returns. A blank set by the callback is
    			// seen only if the callback has run by then. Empty pieces are skipped, so "a,,c"
    			// gives "a,c" and, if b is a friend, "a,b,c" gives "a,c".
    			if(!TextUtils.isEmpty(str[i])){
    				if(!TextUtils.isEmpty(returnStr)){
    					returnStr = returnStr + "," + str[i];
    				}else{
    					returnStr = str[i];
    				}
    			}
    		}
    	
    	}else{
    		returnStr = friendsAcc;
    	}
    	
    	return returnStr;
    	
    }
    
    public static String getRandomString(Context context){
    	String str = "";
    	if( context == null ){
    		return str;
    	}
    	
    	// nextInt(3)+1 yields 1, 2 or 3 with equal odds, one for each of the three strings.
    	int random_num =new Random().nextInt(3)+1;
    	
    	if(1 == random_num){
    		str = context.getString(R.string.film_words);
    	}else if(2 == random_num){
    		str = context.getString(R.string.film_words_o);
    	}else if(3 == random_num){
    		str = context.getString(R.string.film_words_t);
    	}
    	
    	return str;
    }
    
    /**
     * 字符串截取
     * @param str 需要截取的字符串
     * @param split 截取标记符
     * @return 数组 或者 为空
     */
    public static String[] getStrSplit(String str, String split){
    	
    	String[] ss = null;
    
    	// Returns null when str is empty or does not contain split literally. split then treats it
    	// as a regex, and any exception there leaves ss null.
    	if(!TextUtils.isEmpty(str) && str.contains(split)){
    		try{
    			ss = str.split(split);
        	}catch(Exception e){}	
    	}
    	return ss;
    }
    
    
    /**
	 * 获取转型后的价格
	 * 
	 * @param price
	 * @return
	 */
	public static String getFormatPrice(String price) {
		// Null or non-numeric input makes parseDouble throw: "3" gives "3.00".
		return decimalformat.format(Double.parseDouble(price));
	}
	
	/**
	 * 格式化价格为String
	 * @return
	 */
	public static SpannableStringBuilder getFormatPriceSpannable(String price) {
		// "¥ " is two characters, so the first span 0..2 covers the symbol and the space.
		String priceStr = "¥ " + getFormatPrice(price);

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
				priceStr);

		/**
		 * 参数：
		 * 1. 字体尺寸，px值,将sp转化px，sp * 字体大小
		 * 2. 字体尺寸是否受文本缩放因素影响，true表示受影响，false表示不影响
		 */
		spannableStringBuilder
				.setSpan(new AbsoluteSizeSpan(12, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The spans split at the decimal separator, which DecimalFormat takes from the default
		// locale.
		int firstSouce = priceStr.indexOf(decimalformat.getDecimalFormatSymbols().getDecimalSeparator());
		// For "¥ 12.50" the separator sits at index 4, so "12" (2..4) gets 18sp. The "0.00"
		// pattern always prints a separator, so indexOf finds one.
		spannableStringBuilder.setSpan(
				new AbsoluteSizeSpan(18, true), 2, firstSouce,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The separator and the two decimals, ".50" (4..7), get 12sp.
		spannableStringBuilder.setSpan(
				new AbsoluteSizeSpan(12, true), firstSouce, priceStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return spannableStringBuilder;
	}
	
	/**
	 * 判断金额是否大于零
	 */
	public static boolean judgeFloat(String s){
		String [] a = s.split("\\.");
		// Short-circuits: "5" returns true without reading a[1], but "0" has no a[1] and throws.
		// "0.50" gives true, "0.00" and "-1.00" give false.
		if(Integer.valueOf(a[0]) > 0 || Integer.valueOf(a[1]) > 0){
			return true;
		}
		return false;
	}
	
	
	

	/**
	 * null转为""
	 */
	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	/**
	 * 根据约会的购票状态值给状态文字并设置文字颜色，与getTickeyState相同
	 */
	public static String getDateStateText(String state, TextView text, Context context) {
		// nullToEmpty sends a null state to the "" branch instead of throwing.
		return getTickeyState(nullToEmpty(state), text, context);
	}

}
