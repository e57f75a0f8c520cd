/*
 * Static helpers that turn date and time strings into display text such as weekday names,
 * today/yesterday/tomorrow labels, month-day forms and relative "ago" phrases, and that compute
 * millisecond gaps and countdowns. Most methods parse with a `SimpleDateFormat` built on each
 * call, so no formatter state is shared between calls. Parse failures are caught and logged, and
 * the method then returns its default, usually "", 0 or false. A few helpers feed the others:
 * `judgeDate` labels for `dateToWeeks`, `getDay` for `formatDate`, `getWeek(int)` for the weekday
 * helpers, and `getTime(long, String)` for the bonus-time methods.
 */
package com.welratec.film.util;

import android.text.TextUtils;

import com.welratec.lib.logger.SpiderLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateUtil {
	private static final String TAG = "DateUtil";
	/**
	 * 判断date日期是星期几
	 * @param date
	 * @param reg
	 * @return
	 */
    public static String  dateToWeek(String date,String reg) {  
        // Blank input returns "" before a formatter is built, so an empty pattern never reaches
        // `SimpleDateFormat`.
        if(TextUtils.isEmpty(date) || TextUtils.isEmpty(reg)){
            return "";
        }
        String week = "";
         try { 
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四","星期五", "星期六"};  
        SimpleDateFormat bojDateFormat = new SimpleDateFormat(reg);  
        Date dt = null;

			dt = bojDateFormat.parse(date);

        Calendar cal = Calendar.getInstance();  
        cal.setTime(dt);  
        int dayofweek = cal.get(Calendar.DAY_OF_WEEK);  
        // `DAY_OF_WEEK` runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 indexes the
        // Sunday-first array; a Monday gives 2 - 1 = 1, which is "星期一".
        week= weekDays[dayofweek - 1];
        } catch (ParseException e) {

			SpiderLogger.getLogger().e(TAG, e.toString());

        }
        // Stays "" when parsing fails, because the catch only logs.
        return week;  
        } 
    
    
    /**
	 * 判断date日期是星期几
	 * @param date
	 * @return
	 */
    public static String  dateToWeeks(String date,String reg) {
        if(TextUtils.isEmpty(date) || TextUtils.isEmpty(reg)){
            return "";
        }
        String week = "";
        // A today/yesterday label from `judgeDate` takes priority over the weekday name;
        // `judgeDate` always parses as yyyy-MM-dd, whatever `reg` says.
        if(!TextUtils.isEmpty(judgeDate(date))){
        	week = judgeDate(date);
        } else {
        
        try { 
        String[] weekDays = { "周日", "周一", "周二", "周三", "周四","周五", "周六"};  
        SimpleDateFormat bojDateFormat = new SimpleDateFormat(reg); 
        Date dt = null;
            dt = bojDateFormat.parse(date);
        Calendar cal = Calendar.getInstance();  
        cal.setTime(dt);  
        int dayofweek = cal.get(Calendar.DAY_OF_WEEK);  
        week= weekDays[dayofweek - 1];
        } catch (ParseException e) {

			SpiderLogger.getLogger().e(TAG, e.toString());
        }
        }
        return week;  
        } 
    
    /**
	 * 判断时间是否是确定时间
	 * 
	 */
	public static String judgeDate(String time){
		// Returns "今天", "昨天" or "" for a yyyy-MM-dd string; anything unparseable or null also
		// gives "".
		String day = "";
		String format_data = "yyyy-MM-dd";
		SimpleDateFormat format = new SimpleDateFormat(format_data);
		if(time!=null&&!"".equals(time)){
			Date date = null;
				try {
					date = format.parse(time);
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
			
			if(date == null){
				return day;
			}
			Calendar current = Calendar.getInstance();

			Calendar today = Calendar.getInstance();

			today.set(Calendar.YEAR, current.get(Calendar.YEAR));
			today.set(Calendar.MONTH, current.get(Calendar.MONTH));
			// `today` is set to midnight of the day before the current one, and `yesterday` below
			// to midnight two days back; these serve as the lower bounds for the two labels.
			today.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH)-1);
			//  Calendar.HOUR——12小时制的小时数 Calendar.HOUR_OF_DAY——24小时制的小时数
			today.set( Calendar.HOUR_OF_DAY, 0);
			today.set( Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);

			Calendar yesterday = Calendar.getInstance();

			yesterday.set(Calendar.YEAR, current.get(Calendar.YEAR));
			yesterday.set(Calendar.MONTH, current.get(Calendar.MONTH));
			yesterday.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH)-2);
			yesterday.set( Calendar.HOUR_OF_DAY, 0);
			yesterday.set( Calendar.MINUTE, 0);
			yesterday.set(Calendar.SECOND, 0);

			// `current` is reused to hold the parsed input; the two bounds were already copied
			// from the real current date above.
			current.setTime(date);
			
			// The parsed date is midnight of its day, so only the current day gives "今天";
			// future dates give "".
			if(current.after(today) && !date.after(new Date())){
				day="今天";
			}else if(current.before(today) && current.after(yesterday)){
				day="昨天";
			}
		}
		return day;
	}

    public static String showDateFormat(String date,String reg){
        if(TextUtils.isEmpty(date) || TextUtils.isEmpty(reg)){
            return "";
        }
        String temp = "";
        try {
            // Month and day come straight from the '-'-split fields, so leading zeros stay as
            // written; the parsed date is used only for the weekday. Input with fewer than three
            // fields throws, is caught below, and gives "".
            String[] tempDate = date.split("-");

            SimpleDateFormat sdf = new SimpleDateFormat(reg);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(date));
            temp = tempDate[1]+"月"+tempDate[2]+"日"+"/"+getWeek(cal.get(Calendar.DAY_OF_WEEK));
        } catch (Exception e) {

			SpiderLogger.getLogger().e(TAG, e.toString());
        }
        return temp;
    }

    /**
     * Maps a `Calendar.DAY_OF_WEEK` constant to its short name; any value outside SUNDAY..SATURDAY
     * gives "".
     */
    public static String getWeek(int weekInt) {
        String week = "";
        switch (weekInt) {
            case Calendar.SUNDAY:
                week = "周日";
                break;
            case Calendar.MONDAY:
                week = "周一";
                break;
            case Calendar.TUESDAY:
                week = "周二";
                break;
            case Calendar.WEDNESDAY:
                week = "周三";
                break;
            case Calendar.THURSDAY:
                week = "周四";
                break;
            case Calendar.FRIDAY:
                week = "周五";
                break;
            case Calendar.SATURDAY:
                week = "周六";
                break;
        }
        return week;
    }

    public static String getShowDate(String date){
        if(TextUtils.isEmpty(date)){
            return "";
        }
        String showDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = dateFormat.parse(date);
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM.dd");
            // A yyyy-MM-dd input is re-rendered as month.day followed by " 上映".
            showDate = dateFormat1.format(date1) + " 上映";
        } catch (ParseException e) {

			SpiderLogger.getLogger().e(TAG, e.toString());
        }

        return showDate;
    }

    /**
     * `showTime` is a clock time written as an HHmm number, and `duration` is a length in minutes.
     */
    public static String predictFinishTime(String showTime, String duration){
        if(TextUtils.isEmpty(showTime) || TextUtils.isEmpty(duration)){
            return "";
        }
        String finishTime = "";
        try {
            int t = Integer.parseInt(duration);
            // The duration becomes an HHmm-style number; for example 95 minutes gives hours 1 and
            // min "35", so time is "135".
            int hours = t /60;
            String min = String.valueOf(t % 60);
            if(min.length() == 1){
                min = "0" + min;
            }
            // 时长转换为HHmm形式的数字，与开始时间相加
            String time = String.valueOf(hours) + min  ;
            // For example 1930 + 135 = 2065; this can leave a minute part above 59, which the
            // parse below carries into the hour.
            String tt = String.valueOf(Integer.parseInt(showTime) + Integer.parseInt(time));
            // Pads short sums to four digits so "HHmm" reads the hour and minute correctly; for
            // example 45 becomes "0045".
            if(tt.length() == 2){
                tt = "00" + tt;
            }
            if(tt.length() == 3){
                tt = "0" + tt;
            }

            SimpleDateFormat sdf2 = new SimpleDateFormat("HHmm");
            // `SimpleDateFormat` is lenient by default, so "2065" becomes 20:65, which rolls over
            // to 21:05 and is printed as "21:05".
            Date nowdate = sdf2.parse(tt);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(nowdate);

        } catch (ParseException e) {

			SpiderLogger.getLogger().e(TAG, e.toString());
        }
        // Reached only after a parse failure. A non-numeric `duration` or `showTime` throws
        // `NumberFormatException`, which this catch does not handle.
        return finishTime;
    }

    
    /**
     * 格式化日期
     * 
     * @param dateStr
     * @return 如果是 今天/明天/后天 返回相应文案 否则返回 type 格式的日期
     */
    public static String formatDate(String dateStr, String dateReg, String type){
    	
    	if(TextUtils.isEmpty(dateStr)|| TextUtils.isEmpty(dateReg) || TextUtils.isEmpty(type)){
    		return "";
    	}
    	
    	String date = "";
    	// Today, tomorrow and the day after, each rendered with `dateReg`. The match below is
    	// plain string equality, so `dateStr` must be written exactly as that formatter would
    	// write it.
    	String[]  day = getDay(dateReg);
    	// `getDay` returns null on any failure, for example an invalid pattern, and the result
    	// then stays "".
    	if(day != null){
    		if(!TextUtils.isEmpty(day[0]) && dateStr.equals(day[0])){
        		date = "今天";
        	} else if(!TextUtils.isEmpty(day[1]) && dateStr.equals(day[1])){
        		date = "明天";
        	} else if(!TextUtils.isEmpty(day[2]) && dateStr.equals(day[2])){
        		date = "后天";
        	} else {
        		// For any other day, `dateStr` is reformatted from `dateReg` into `type`.
        		date = getTypeDate(dateStr, dateReg, type);
        	}
    	}
    	
    	return date;
    }
    
    /**
     * 从 时间字符串中 获取  指定类型 时间
     * 
     * @param dateStr
     * @param dateReg
     * @param type
     * @return
     */
    public static String getTypeDate(String dateStr, String dateReg, String type){
    	if(TextUtils.isEmpty(dateStr)|| TextUtils.isEmpty(dateReg) || TextUtils.isEmpty(type)){
    		return "";
    	}
    	String date = "";
    	try{
    		// Parses `dateStr` with `dateReg` and formats the result with `type`. A parse failure
    		// is logged and gives "", but an invalid pattern throws `IllegalArgumentException`,
    		// which is not caught here.
    		SimpleDateFormat formatter = new SimpleDateFormat(dateReg);
    		Date messageDate = formatter.parse(dateStr);
    		SimpleDateFormat formatter1 = new SimpleDateFormat(type);
    		date = formatter1.format(messageDate);
    		
    	} catch(ParseException e){

			SpiderLogger.getLogger().e(TAG, e.toString());
    	}

		return date;
    }
    
    /**
     * 从 时间对象 中 获取  指定类型 时间
     * 
     * @param messageDate
     * @param type
     * @return
     */
    public static String getTypeDate(Date messageDate, String type){
    	if(messageDate == null || TextUtils.isEmpty(type)){
    		return "";
    	}
    	
    	String date = "";
    	try{
    		// Catching `Exception` here also turns an invalid `type` pattern into "".
    		SimpleDateFormat formatter1 = new SimpleDateFormat(type);
    		date = formatter1.format(messageDate);
    		
    	} catch(Exception e){

			SpiderLogger.getLogger().e(TAG, e.toString());
    	}

		return date;
    	
    }
    
    /**
     * Builds [today, tomorrow, day after] as strings in `dateReg` by stepping one `Calendar`. It
     * returns null for an empty pattern or on any exception, including an invalid pattern.
     */
    private static String[]  getDay(String dateReg){
    	
    	if(TextUtils.isEmpty(dateReg)){
    		return null;
    	}
    	
    	String [] dType = null;
    	try{    		
	        dType = new String[3];
	        Date date1 = new Date();
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTime(date1);
	        
	        SimpleDateFormat formatter = new SimpleDateFormat(dateReg);
	        String todayString = formatter.format(date1);

	        // `Calendar.add` rolls over month and year ends, so the day after the last day of a
	        // month is the 1st of the next one.
	        calendar.add(Calendar.DATE, 1);
	        date1 = calendar.getTime();
	        String tomorrowString = formatter.format(date1);
			calendar.add(Calendar.DATE, 1);
	        date1 = calendar.getTime();
	        String aftertomorrowString = formatter.format(date1);

	        dType[0] = todayString;
	        dType[1] = tomorrowString;
	        dType[2] = aftertomorrowString;
    	} catch(Exception e){

			SpiderLogger.getLogger().e(TAG, e.toString());
			dType = null;
    	}
    	
    	return dType;
    }
	
	/**
	 * Labels each yyyy-MM-dd string as "MM-dd,今天", "MM-dd,明天" or "MM-dd,后天" when it matches one of
	 * the next three days. Otherwise the weekday name follows the comma. Output order matches
	 * input order.
	 */
	public static List<String> formatlist(List<String> list) {
		String todayString;
		String tomorrowString;
		String aftertomorrowString;
		List<String> datelist = new ArrayList<String>();
		Date date1 = new Date();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date1);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		todayString = formatter.format(date1);
		calendar.add(Calendar.DATE, 1); // 把日期往后增加一天.整数往后推,负数往前移动
		date1 = calendar.getTime(); // 这个时间就是日期往后推一天的结果
		tomorrowString = formatter.format(date1);
		calendar.add(Calendar.DATE, 1); // 把日期往后增加一天.整数往后推,负数往前移动
		date1 = calendar.getTime(); // 这个时间就是日期往后推一天的结果
		aftertomorrowString = formatter.format(date1);

		for (int i = 0; i < list.size(); i++) {
			if (todayString.equals(list.get(i))) {
				datelist.add(dateToMonthDay2(list.get(i))+",今天");
				continue;
			}
			if (tomorrowString.equals(list.get(i))) {
				datelist.add(dateToMonthDay2(list.get(i))+",明天");
				continue;
			}
			if (aftertomorrowString.equals(list.get(i))) {
				datelist.add(dateToMonthDay2(list.get(i))+",后天");
				continue;
			} else {
				// `getWeek(String)` returns null for an unparseable entry.
				datelist.add(dateToMonthDay2(list.get(i))+","+getWeek(list.get(i)));
			}
		}
		return datelist;
	}
	
	
	   /**
	    * Keeps the second and third '-'-separated fields, so "yyyy-MM-dd" gives "MM-dd". Input
	    * with fewer than three fields throws on the index and gives "".
	    */
	   public static String dateToMonthDay2(String date) {
		   String dateStr = "";
		   if (date==null || "".equals(date)) {
			   dateStr = "";
		   } else {
			   try {
				String[] tempDate = date.split("-");
				   dateStr = tempDate[1]+"-"+tempDate[2];
			} catch (Exception e) {
				dateStr ="";
			}
		   }
		   
		   return dateStr;
	    }
	   
	   /**
	    * Parses yyyy-MM-dd and returns the short weekday name, or null when parsing fails.
	    */
	   public static String getWeek(String date){
		   String week;
			 try { 
		        SimpleDateFormat bojDateFormat = new SimpleDateFormat("yyyy-MM-dd");  
                Date dt = bojDateFormat.parse(date);

		        Calendar cal = Calendar.getInstance();  
		        cal.setTime(dt);  
		        int dayofweek = cal.get(Calendar.DAY_OF_WEEK);  
		        week= getWeek(dayofweek);
			 } catch (ParseException e) {
                e.printStackTrace();
                week = null;
            }
		        return week;
	   }
	
	/**
	 * 判断时间是上午 时间的范围 04：00  --   12：00
	 * @param date
	 * @return
	 */
	public static boolean isMorning(String date){
		
		
		// All three values are parsed with "HH:mm", so they fall on the same base day and `Date`
		// comparisons compare only the clock time.
		boolean b =  false;
		
		String beginTime = "04:00";
		String endTime= "12:00";
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		try {
			Date begin = dateFormat.parse(beginTime);
			Date datetime = dateFormat.parse(date);
			Date end = dateFormat.parse(endTime);
			// The accepted range is [04:00, 12:00]: the start is inclusive, and 12:00 counts only
			// through the exact string "12:00". A parse failure returns false.
			if(!datetime.before(begin) && datetime.before(end) || date.equals(endTime)){
				b = true;
			} else {
				b = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		
		return b;
		
	}
	
	/**
	 * 判断时间是下午 时间的范围12：00 --18：00
	 * @param date
	 * @return
	 */
	public static boolean isAfternoon(String date){
		
		boolean b =  false;
		String beginTime = "12:00";
		String endTime= "18:00";		
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		try {
			Date begin = dateFormat.parse(beginTime);
			Date datetime = dateFormat.parse(date);
			Date end = dateFormat.parse(endTime);
			// Here the start is exclusive: "12:00" fails `after(begin)` and so is not afternoon;
			// 18:00 counts only as the exact string "18:00".
			if(datetime.after(begin) && datetime.before(end) || date.equals(endTime)){
				b = true;
			} else {
				b = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		return b;
		
	}
	
	
	public static boolean isNight(String date){
	
		boolean b =  false;
		
		String beginTime = "18:00";
		// In lenient mode "24:00" parses to 00:00 of the next base day, so `before(end)` holds for
		// every time after 18:00.
		String endTime= "24:00";
		String open= "00:00";
		String close= "04:00";
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		try {
			Date begin = dateFormat.parse(beginTime);
			Date datetime = dateFormat.parse(date);
			Date end = dateFormat.parse(endTime);
			Date openTime = dateFormat.parse(open);
			Date closeTime = dateFormat.parse(close);
			// Night covers times after 18:00, the exact strings "24:00" and "00:00", and times
			// strictly between 00:00 and 04:00. "18:00" and "04:00" are not included.
			if((datetime.after(begin) && datetime.before(end)) || date.equals(endTime) || date.equals(open) || (datetime.after(openTime) && datetime.before(closeTime))){
				b = true;
			} else {
				b = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		return b;
	}
	
	
    public static String  dateToMonthDay(String date) {
    	String dateStr = "";
    	if (date==null || "".equals(date)) {
			dateStr = "";
		} else {
    	 try {
			String[] tempDate = date.split("-");
			 // Same field split as `dateToMonthDay2`, but the output is "MM月dd日".
			 dateStr = tempDate[1]+"月"+tempDate[2]+"日";
		} catch (Exception e) {
			dateStr = "";
		}
		}
        return dateStr;
    }
    
    
    
    public  static String  formatLastLoginDate(String lastdate){  	
    	
    	if (TextUtils.isEmpty(lastdate)) {
    		return "";
		}
    	
    	String info = "";
    	// The current time is formatted and reparsed with the same pattern, which drops
    	// milliseconds so that both sides compare at whole-second precision.
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	try {
			Date curdate = new Date(System.currentTimeMillis());
			String nowdate = df.format(curdate);
            Date date2=df.parse(lastdate);
            Date nowdate2=df.parse(nowdate);
            long start=date2.getTime() / 1000;   //将milliseconds转换为秒
            long end=nowdate2.getTime() / 1000;  //将milliseconds转换为秒
            long diff=end-start;//这样得到的差值是秒级别
            // Zero or a negative gap (a future time) matches no branch and gives "". For example,
            // a 7200-second gap gives 7200 / 3600 = "2小时前".
            if (diff>0&&diff<=60) {
				info="刚刚";
			}else if (diff>60&&diff<=3600) {
				info=(int)diff/60+"分钟前";
			}else if (diff>3600&&diff<(3600*24)) {
				info=(int)diff/3600+"小时前";
			}else if (diff>=(3600*24)&&diff<(3600*24*5)) {
				// Days are whole-day floors, and any gap of five days or more is capped at "5天前".
				info=(int)diff/(3600*24)+"天前";
			}else if (diff>=(3600*24*5)) {
				info="5天前";
			}
		} catch (ParseException e) {

			SpiderLogger.getLogger().e(TAG, e.toString());
			info="";
		}
    	
    	return info;
    }
    
    /**
     * 对获取的时间，根据自定义类型，转换为字符串格式
     * @param millisUntilFinished 时间
     * @param formatstr  格式化像hh.mm.ss of formatstr="hh.mm.ss"
     * @return
     */
    public static String getTime(long millisUntilFinished,String formatstr){
    	
    	// Formats an epoch-millisecond value in the default time zone, so patterns such as "HH"
    	// show local clock fields rather than elapsed time.
    	Date date = new Date(millisUntilFinished);
    	SimpleDateFormat formatter = new SimpleDateFormat(formatstr);
    	return formatter.format(date);
    }
    
    /**
     * 计算15分钟减去开始时间和结束时间的差值后的剩余时间
     * @param start
     * @param end
     * @return
     */
    public static long getTime(String start,String end){
    	
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	
    	long time = 0;
    	
    	try {
			Date date1 = dateFormat.parse(start);
			Date date2 = dateFormat.parse(end);
			long diff = date2.getTime() - date1.getTime();
			// 900000 ms is 15 minutes, and the result is what remains of that window. For example,
			// 5 minutes elapsed gives 900000 - 300000 = 600000; once more than 15 minutes have
			// passed the value goes negative.
			time = 900000L - diff;
		} catch (ParseException e) {
			// 解析失败时返回0
		}
    	
    	return time;
    }
    
    
    /**
	 * 
	 * @param strDate
	 * @return
	 */
	public static String formatOrderTime(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowDate = null;
		try {
			// A null or unparseable `strDate` makes this method return null rather than "".
			Date curDate = formatter.parse(strDate);
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss");
			// Only the separator changes: the space between date and time becomes a comma.
			nowDate = formatter1.format(curDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return nowDate;
	}

	/**
	 * 
	 * @param strDate
	 * @return
	 */
	public static String formatDate(String strDate) {
		
		if(TextUtils.isEmpty(strDate)){
			return "";
		}
		
		String nowDate = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = formatter.parse(strDate);
			SimpleDateFormat formatter1 = new SimpleDateFormat("MM-dd");
			nowDate = formatter1.format(curDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return nowDate;
	}
	
	/**
	 * 
	 * @param dateReg
	 * @return
	 */
	public static String getNowTime(String dateReg){
		SimpleDateFormat formatter = new SimpleDateFormat(dateReg);
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
	}
	
	
	/**
	 * Takes the difference of calendar years only, ignoring month and day; a non-positive
	 * `bornyear` gives 0.
	 */
	public static int getAge(int bornyear){
		Calendar calTime = Calendar.getInstance();
		int year = calTime.get(Calendar.YEAR);
		int age = 0;
		if(bornyear>0){
			age = Integer.valueOf(year)-Integer.valueOf(bornyear); 
		}
		return age;
	}
	
	 /**
	  * `month` is 1-based (1 to 12); the checks run in order, so a day on a boundary gets the
	  * first sign that matches. Out-of-range input gives "".
	  */
	 public static String getStar(int month, int day) {
         if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
             return "水瓶座,Aquari";
         }
         if ((month == 2 && day >= 19) || (month == 3 && day <= 20)) {
             return "双鱼座,Pisces";
         }
         if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {
             return "白羊座,Aries";
         }
         if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {
             return "金牛座,Taurus";
         }
         if ((month == 5 && day >= 21) || (month == 6 && day <= 21)) {
         	return "双子座,Gemini";
         }
         if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {
         	return "巨蟹座,Cancer";
         }
         if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
         	return "狮子座,Leo";
         }
         if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
         	return "处女座,Virgo";
         }
         if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {
         	return "天秤座,Libra";
         }
         if ((month == 10 && day >= 24) || (month == 11 && day <= 22)) {
         	return "天蝎座,Scorpi";
         }
         if ((month == 11 && day >= 23) || (month == 12 && day <= 21)) {
         	return "射手座,Sagitt";
         }
         if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {
         	return "摩羯座,Capricorn";
         }
         return "";
     }
	 /**
	  * 获取今天日期
	  * 
	  * @return
	  */
	 public static String getDateDay() {
			String date_day = "";
			try {
				Date date = new Date();
				SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
				date_day = dateFormater.format(date);
			} catch (Exception e) {
			}
			return date_day;
		}
		/**
		 * 获取当前时间
		 * 
		 * @return
		 */
		public static String getDateTimer() {
			String date_timer = "";
			try {
				Date date = new Date();
				SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm:ss");
				date_timer = dateFormater.format(date);
			} catch (Exception e) {
			}
			return date_timer;
		}
		/**
		 * 获取格式化当前时间
		 * 
		 * @param dateTag
		 *            格式化样式
		 * @return
		 */
		public static String getDateTimeStr(String dateTag) {
			String date_timer = "";
			try {
				Date date = new Date();
				SimpleDateFormat dateFormater = new SimpleDateFormat(dateTag);
				date_timer = dateFormater.format(date);
			} catch (Exception e) {
			}
			return date_timer;
		}
		
	/**
     * 计算开始时间和结束时间的差值
     * @param start
     * @param end
     * @return
     */
    public static long getStartPageTime(String start,String end){
    	
    	SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    	
    	long time = 0;
    	
    	try {
			Date date1 = dateFormat.parse(start);
			Date date2 = dateFormat.parse(end);
			// Both times fall on the same base day, so the gap is clock time only; an `end`
			// earlier than `start` gives a negative value, and any failure gives 0.
			long diff = date2.getTime() - date1.getTime();
			time = diff;
		} catch (Exception e) {
			time = 0;
		}
    	
    	return time;
    }
    
    public static long getTimeDifference(String lastTime, String nowTime){
        if(TextUtils.isEmpty(lastTime) || TextUtils.isEmpty(nowTime)){
            return 0;
        }
        long difference = 0;
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = format.parse(lastTime);
            Date date2 = format.parse(nowTime);
            // Milliseconds from `lastTime` to `nowTime`, which is negative if `nowTime` is
            // earlier; blank input or a parse failure gives 0.
            difference = date2.getTime() - date1.getTime();
        }catch (Exception e){
            // 解析失败时返回0
        }
        return difference;
    }
    
    
    /**
     * 判断时间是否在当前时间之后
     * 
     */
    public static boolean judgeDateIsAfter(String date) {

		String format = "yyyy-MM-dd";
		long timecurrentTimeMillis = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat(format);

		try {
			// The parsed date is midnight of its day, so today's date is never "after" now; only
			// tomorrow or later returns true.
			Date date2 = sdf.parse(date);
			long datet = date2.getTime();
			if (datet > timecurrentTimeMillis) {
				return true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return false;
	}
    /**
     * 计算两个日期相差天数
     * 
     */
    public static int getGapCount(String startDate, String endDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date_start = null;
		Date date_end = null;
		try {
			date_start = sdf.parse(startDate);
			date_end = sdf.parse(endDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Both calendars are cut to midnight before subtracting, so the result counts whole days;
		// for example, three days apart gives 3. A parse failure leaves the date null for
		// `setTime`.
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.setTime(date_start);
		fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
		fromCalendar.set(Calendar.MINUTE, 0);
		fromCalendar.set(Calendar.SECOND, 0);
		fromCalendar.set(Calendar.MILLISECOND, 0);

		Calendar toCalendar = Calendar.getInstance();
		toCalendar.setTime(date_end);
		toCalendar.set(Calendar.HOUR_OF_DAY, 0);
		toCalendar.set(Calendar.MINUTE, 0);
		toCalendar.set(Calendar.SECOND, 0);
		toCalendar.set(Calendar.MILLISECOND, 0);

		return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime()
				.getTime()) / (1000 * 60 * 60 * 24));
	}
    /**
     * 获取当前日期（yyyy-MM-dd）
     * 
     */
    public static String getCurrStrDate() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(calendar.getTime());
	}
    
    public static long getBounsTime(long systemtime){
    	String month=DateUtil.getTime(systemtime,"MM");
		String day=DateUtil.getTime(systemtime,"dd");
    	// The deprecated `Date` constructor takes the year minus 1900 and a 0-based month. The
    	// result is the milliseconds from `systemtime` to 21:00 local time on the same day, and it
    	// is negative once that time has passed.
    	Date endtime=new Date(Integer.parseInt(DateUtil.getTime(systemtime,"yyyy"))-1900, Integer.parseInt(month)-1, Integer.parseInt(day),21,00);
    	return endtime.getTime()-systemtime;
    }
    
    public static long getBounsTimeAfter(long systemtime,int strake){
    	String month=DateUtil.getTime(systemtime,"MM");
		String day=DateUtil.getTime(systemtime,"dd");
		Date endtime;
		// When `strake` is 21 or more the target is 08:00 the next day, otherwise 08:00 the same
		// day; `Date` rolls day + 1 into the next month when needed.
		if(strake>=21){
			endtime=new Date(Integer.parseInt(DateUtil.getTime(systemtime,"yyyy"))-1900, Integer.parseInt(month)-1, Integer.parseInt(day)+1, 8,0);
		}else{
			endtime=new Date(Integer.parseInt(DateUtil.getTime(systemtime,"yyyy"))-1900, Integer.parseInt(month)-1, Integer.parseInt(day), 8,0);
		}
    	return endtime.getTime()-systemtime;
    }
    

    /**
     * 按dateReg格式化当前时间，同getNowTime
     */
    public static String formatCurrentTime(String dateReg) {
        return getNowTime(dateReg);
    }

    /**
     * yyyy-MM-dd 格式的日期是星期几，同dateToWeek(date, "yyyy-MM-dd")
     */
    public static String dateToWeek(String date) {
        return dateToWeek(date, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd 格式的日期显示为"MM月dd日/周X"，同showDateFormat(date, "yyyy-MM-dd")
     */
    public static String showDateFormat(String date) {
        return showDateFormat(date, "yyyy-MM-dd");
    }

}
