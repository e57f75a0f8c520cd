/*
 * Draws one month as a grid: a band of weekday names, a divider band, then rows of round day
 * cells. Each cell shows its day number (or a today label) and, when the entries table holds that
 * day, a label beneath. setMonth derives the grid's shape from a month string, onMeasure turns the
 * width into square cells and a height that fits the rows, and onDraw paints header, divider and
 * rows in that order. Touches below the divider map back to a day through the same arithmetic.
 * Only days with an entry become selected, and the listener hears when a selecting touch ends on a
 * newly selected day. setData replaces month, selection and entries and relayouts.
 */
package com.welratec.film.view.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welratec.film.R;
import com.welratec.film.util.TextMeasure;
import com.welratec.lib.log.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * 用于显示日期控件及事件标签
 */

public class SelfCalendar extends View
{
    private static final String TAG       = "SelfCalendar";

    /**
     * Also the number of columns; every column and day index below is based on it.
     */
    public static final int     DAYS_PER_WEEK    = 7;//星期长度
    /**
     * Used both to format and to parse months, so a month passed to setData must follow this
     * pattern; parsing yields the first of that month at midnight.
     */
    public static final String  MONTH_PATTERN    = "yyyy年MM月";
    /**
     * Replaces the number in today's cell, but only when the shown month is the current one.
     */
    public static final String  TODAY_LABEL      = "今天";

    private String[]            weekNames;                                                            //星期标签
    private int                 dayColor;                                                             //默认字体颜色
    private int                 todayColor;                                                           //今天字体颜色
    private int                 entryTextColor;                                                       //标签字体颜色
    private int                 selectedDayColor;                                                     //选中日字体颜色
    private int                 selectedMarkColor;                                                    //选中标签字体颜色
    private int                 weekColor;                                                            //星期字体颜色
    private int                 weekBackgroundColor;                                                  //星期背景颜色
    private int                 cellBackgroundColor;                                                  //日期框背景颜色
    private int                 dividerColor;                                                         //星期与日期分割颜色
    private int                 entryBackgroundColor;                                                 //事件背景颜色
    private int                 selectedBackgroundColor;                                              //选中背景颜色
    private int                 entryDayColor;                                                        //事件字体颜色
    private float               verticalGap;                                                          //事件背景与日期间隔
    private float               dayTextSize;                                                          //日期字体大小
    private float               weekTextSize;                                                         //星期字体大小
    private float               markTextSize;                                                         //标签字体大小
    private float               markCircleGap;                                                        //圆形背景与标签字体间隔
    private float               cornerRadius;                                                         //圆角
    private float               columnGap;                                                            //间隔

    /**
     * Equals the height of the weekday text; the header band and every later y position start from
     * it.
     */
    private float               weekHeight;                                                           //星期区域高度
    private float               dayTextHeight;                                                        //日期文字高度
    private float               markTextHeight;                                                       //标签文字高度
    /**
     * Set in onMeasure from the view width, so it is zero until the first measure pass.
     */
    private int                 cellWidth;                                                            //每天所占宽度
    private float               rowHeight;                                                            //行高(由于日期显示为圆，所以每天所占一行显示的格子)
    /**
     * Half of seven column gaps; it is added to every x so the seven narrowed cells stay centred
     * across the width.
     */
    private int                 gridOffset;                                                           //格子间隔/2 用来计算横向偏移量

    /**
     * Day of month and Sunday-based weekday (0 to 6) of the device date, refreshed on each
     * setMonth.
     */
    private int                 today;                                                                //今天
    private int                 todayWeekday;                                                         //今天星期几
    /**
     * Highlighted in drawRow whether or not it has an entry; touches only move it onto days that
     * do.
     */
    private int                 selectedDay;                                                          //选择的日期
    /**
     * 0 for Sunday up to 6 for Saturday; also the column where day 1 is drawn.
     */
    private int                 firstWeekday;                                                         //这个月第一天是星期几
    private int                 daysInMonth;                                                          //这个月有几天
    private int                 rowCount;                                                             //行数，即日期区域为几行
    /**
     * Equals 7 minus firstWeekday, so 7 when the month starts on Sunday.
     */
    private int                 leadingBlankCount;                                                    //第一行有几天
    /**
     * Always 1 to 7, since a month has at least 28 days and the first row at most 7.
     */
    private int                 trailingDayCount;                                                     //最后一行有几天

    private boolean             isCurrentMonth             = true;                                       //当前是否为本月
    /**
     * Keyed by day of month starting at 1; null means no day has an entry.
     */
    private Hashtable<Integer,DayEntry> entries;                                                          //日历内事件集
    private Paint               fillPaint;                                                            //绘制器
    private Paint               textPaint;                                                            //字体绘制器
    private DayEntry            selectedEntry;                                                        //选中的日历事件

    private Date                currentMonth;                                                         //当前月份
    private PointF              touchPoint                 = new PointF();                            //当前点击的坐标
    /**
     * True from a touch that starts selecting until its end; notification requires it.
     */
    private boolean             pendingSelect              = false;                                      //是否有未结束的触摸选择
    /**
     * Blocks repeat notifications for the same day; setData resets it to 0.
     */
    private int                 lastNotifiedDay;                                                      //上次通知到外面时的选择值
    private DateSelectListener  listener;                                                             //事件监听器

    /**
     * Only this constructor reads attributes; the other two chain into it.
     */
    public SelfCalendar(Context context,@Nullable AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        readAttributes(context,attrs);
    }

    public SelfCalendar(Context context){
        this(context,null);
    }

    public SelfCalendar(Context context,@Nullable AttributeSet attrs){
        this(context,attrs,0);
    }

    //读取xml控件属性
    private void readAttributes(Context context,AttributeSet attrs)
    {
        // Paints, text heights and the initial month are set up here. Without attributes the
        // same defaults as the reads below are used.
        if (attrs != null)
        {
            // Attributes are read by position, so the reads below must keep the order in which the
            // styleable declares them (indices 0 to 18); an unset color defaults to 0, which is
            // fully transparent.
            TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.SelfCalendar);
            if (a != null)
            {
                int i = 0;
                weekColor = a.getColor(i++,0);
                dayColor = a.getColor(i++,0);
                todayColor = a.getColor(i++,0);
                entryDayColor = a.getColor(i++,0);
                entryTextColor = a.getColor(i++,0);
                selectedDayColor = a.getColor(i++,0);
                selectedMarkColor = a.getColor(i++,0);
                weekBackgroundColor = a.getColor(i++,0);
                cellBackgroundColor = a.getColor(i++,0);
                entryBackgroundColor = a.getColor(i++,0);
                selectedBackgroundColor = a.getColor(i++,0);
                dividerColor = a.getColor(i++,0);

                weekTextSize = a.getDimension(i++,15);
                dayTextSize = a.getDimension(i++,15);
                markTextSize = a.getDimension(i++,12);

                verticalGap = a.getDimension(i++,2);
                markCircleGap = a.getDimension(i++,2);
                cornerRadius = a.getDimension(i++,4);
                columnGap = a.getDimension(i++,0);

                a.recycle();

                weekNames = context.getResources().getStringArray(R.array.array_week);
                initPaints();
            }
        }
        else
        {
            // Colors keep their field default of 0 on this path.
            weekTextSize = 15;
            dayTextSize = 15;
            markTextSize = 12;

            verticalGap = 2;
            markCircleGap = 2;
            cornerRadius = 4;
            columnGap = 0;

            weekNames = context.getResources().getStringArray(R.array.array_week);
            initPaints();
        }
    }

    /**
     * Measures the three text heights once, so the sizes must already be set; it then shows the
     * current month so the view has a grid before setData is called.
     */
    private void initPaints()
    {
        fillPaint = new Paint();
        textPaint = new Paint();

        fillPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);

        textPaint.setTextSize(weekTextSize);
        weekHeight = TextMeasure.getTextHeight(textPaint);

        textPaint.setTextSize(dayTextSize);
        dayTextHeight = TextMeasure.getTextHeight(textPaint);

        textPaint.setTextSize(markTextSize);
        markTextHeight = TextMeasure.getTextHeight(textPaint);

        setMonth(formatMonth(new Date()));
    }

    //设置显示月份和计算总体数据
    private void setMonth(String month)
    {
        // Every measure, draw and touch calculation reads the fields set here, so a relayout must
        // follow a call.
        currentMonth = parseMonth(month);

        Calendar cal = Calendar.getInstance();
        today = cal.get(Calendar.DAY_OF_MONTH);//天
        // Sunday maps to 0 because Calendar.SUNDAY is 1.
        todayWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;//星期
        // Both sides are truncated to the first of their month by a format and parse round trip,
        // so equal times mean the same year and month.
        if (parseMonth(formatMonth(new Date())).getTime() == currentMonth.getTime())//判断是不是本月
            isCurrentMonth = true;
        else
        {
            isCurrentMonth = false;
        }

        Logger.getInstance().debug(TAG,"设置月份：" + currentMonth + "   今天" + today + "号, 是否为当前月：" + isCurrentMonth);
        //切换到显示的月份
        cal.setTime(currentMonth);
        // currentMonth is the first of its month, so the DAY_OF_WEEK read next is the weekday of
        // day 1.
        daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);//得到这个月有几天
        //这个月第一天是星期几
        firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        //第一行有几天
        leadingBlankCount = DAYS_PER_WEEK - firstWeekday;
        //行数，先算第一行
        rowCount = 1;
        //最后一行有几天
        trailingDayCount = 0;
        //以周为单位划分
        int nextStart = daysInMonth - leadingBlankCount;
        // Counts the middle rows and leaves the size of the last row. Example: 31 days starting on
        // Wednesday gives firstWeekday 3 and 4 days in row one; the 27 left drop to 20, 13 and 6,
        // and those 6 form the fifth and last row. A remainder of exactly 7 stops the loop and
        // becomes a full last row.
        while (nextStart > DAYS_PER_WEEK)
        {
            ++rowCount;
            nextStart -= DAYS_PER_WEEK;
        }

        if (nextStart > 0)
        {
            ++rowCount;
            trailingDayCount = nextStart;
        }
        Logger.getInstance().info(TAG,formatMonth(currentMonth) + "一共有" + daysInMonth + "天，第一天的索引是：" + firstWeekday + "   有" + rowCount + "行，第一行" + leadingBlankCount + "个，最后一行" + trailingDayCount + "个");
    }

    /**
     * Each of the seven columns gets a seventh of the width minus columnGap, with integer division
     * dropping leftover pixels; width 1080 and gap 0 give cellWidth 154 and gridOffset 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
    {
        //步骤
        //1.以宽度及设定的间隔计算日期这项的宽
        cellWidth = (int) ((MeasureSpec.getSize(widthMeasureSpec) / DAYS_PER_WEEK) - columnGap);
        gridOffset = (int) (DAYS_PER_WEEK * columnGap / 2);
        // Rows are as tall as cells are wide, so each day circle fits its cell.
        rowHeight = cellWidth;

        // The twelve vertical gaps are the divider band drawn by drawDivider; with header 40, gap
        // 2 and five rows of 154 this gives 40 + 24 + 770 = 834.
        float height = weekHeight + verticalGap * 12 + rowHeight * rowCount;
        Logger.getInstance().debug(TAG,"星期高度：" + weekHeight + " 每行高度：" + rowHeight + " 行数：" + rowCount + "  \n控件高度：" + height);
        // The height ignores heightMeasureSpec and always follows the row count.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec),(int) height);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Bands stack top to bottom: header from 0, divider from weekHeight, rows below the
        // divider band.
        drawWeekHeader(canvas);
        drawDivider(canvas);
        drawRows(canvas);
    }

    //画星期
    private void drawWeekHeader(Canvas canvas)
    {
        fillPaint.setColor(weekBackgroundColor);//星期区域
        canvas.drawRect(new RectF(0,0,getWidth(),weekHeight),fillPaint);

        textPaint.setTextSize(weekTextSize);

        for (int i = 0; i < DAYS_PER_WEEK; ++i)
        {
            // In the current month, today's weekday column keeps whatever color the text paint
            // already holds from earlier drawing.
            if (isCurrentMonth)
            {
                if (todayWeekday == i)
                {
                    //今天的星期不改变颜色
                }
                else
                {
                    textPaint.setColor(weekColor);
                }
            }
            else
            {
                textPaint.setColor(weekColor);
            }


            String text = weekNames[i];
            int textWidth = (int) (TextMeasure.getTextWidth(textPaint,text));
            int offset = cellWidth * i;

            // Text is centred in its column; y is the baseline for the week text size.
            canvas.drawText(text,offset + (cellWidth - textWidth) / 2 + gridOffset,TextMeasure.getBaseline(textPaint),textPaint);
        }
    }

    /**
     * Fills a band twelve vertical gaps tall under the header and draws the divider line six gaps
     * down it; drawRows and the touch code start below this same band.
     */
    private void drawDivider(Canvas canvas)
    {
        float top = weekHeight;

        fillPaint.setColor(cellBackgroundColor);
        canvas.drawRect(new RectF(0,top,getWidth(),top + verticalGap * 6 * 2),fillPaint);

        textPaint.setColor(dividerColor);
        top = weekHeight + verticalGap * 6;
        canvas.drawLine(0,top,getWidth(),top + 2,textPaint);
    }

    /**
     * Walks the rows top to bottom, giving each its day count, the number of days before it and
     * its starting column; only the first row starts at firstWeekday.
     */
    private void drawRows(Canvas canvas)
    {
        float top = weekHeight + verticalGap * 6 * 2;
        for (int i = 0; i < rowCount; ++i)
        {
            if (i == 0)
            {
                drawRow(canvas,top,leadingBlankCount,0,firstWeekday);
            }
            else if (i == rowCount - 1)
            {
                // Rows after the first advance top before drawing, so the first row sits right
                // under the divider band.
                top += rowHeight;

                // In the 31-day example, row index 4 starts after 4 + 3 × 7 = 25 days and draws
                // days 26 to 31.
                drawRow(canvas,top,trailingDayCount,leadingBlankCount + (i - 1) * DAYS_PER_WEEK,0);
            }
            else
            {
                top += rowHeight;

                // In that example, row index 1 starts after the first row's 4 days and draws days
                // 5 to 11.
                drawRow(canvas,top,DAYS_PER_WEEK,leadingBlankCount + (i - 1) * DAYS_PER_WEEK,0);
            }
        }
    }

    //画一行日期
    private void drawRow(Canvas canvas,float top,int dayCount,int firstDay,int firstWeekday)
    {
        // firstDay counts the days before this row, so cell i shows day firstDay + i + 1; the
        // parameter firstWeekday shadows the field and gives the starting column.
        fillPaint.setColor(cellBackgroundColor);//日区域
        canvas.drawRect(new RectF(0,top,getWidth(),top + rowHeight),fillPaint);

        textPaint.setTextSize(dayTextSize);
        // Both baselines are measured once per row at their own text sizes and then offset from
        // the row top.
        float dayTop = TextMeasure.getBaseline(textPaint);

        textPaint.setTextSize(markTextSize);
        float markTop = TextMeasure.getBaseline(textPaint);

        for (int i = 0; i < dayCount; ++i)
        {
            int offset = (firstWeekday + i) * cellWidth;
            int dayNumber = firstDay + i + 1;
            DayEntry dayEntry = (entries != null) ? entries.get(dayNumber) : null;

            // selected
            if (selectedDay == dayNumber)
            {
                fillPaint.setColor(selectedBackgroundColor);
            }
            else if (dayEntry != null)
            {
                fillPaint.setColor(entryBackgroundColor);
            }
            else
            {
                fillPaint.setColor(cellBackgroundColor);
            }

            // The circle is centred in the cell with a radius of half of rowHeight minus one
            // vertical gap, leaving a small margin.
            canvas.drawCircle(offset + cellWidth / 2 + gridOffset,top + rowHeight / 2,(rowHeight - verticalGap) / 2,fillPaint);

            textPaint.setTextSize(dayTextSize);
            //绘制日期
            String dayLabel = String.valueOf(dayNumber);
            // Today's label and color apply only in the current month, because today holds just a
            // day of month.
            if (isCurrentMonth)
            {
                if (today == dayNumber)
                {
                    textPaint.setColor(todayColor);
                    dayLabel = TODAY_LABEL;
                }
                else if (dayEntry != null)
                {
                    textPaint.setColor(entryDayColor);
                }
                else
                {
                    textPaint.setColor(dayColor);
                }
            }
            else
            {
                if (dayEntry != null)
                {
                    textPaint.setColor(entryDayColor);
                }
                else
                {
                    textPaint.setColor(dayColor);
                }
            }

            // The selection color overrides any color chosen above, including today's.
            if (selectedDay == dayNumber)
            {
                textPaint.setColor(selectedDayColor);
            }
            int textWidth = (int) TextMeasure.getTextWidth(textPaint,dayLabel);
            // The number sits a fifth of the row below the row top plus its baseline, above the
            // label.
            canvas.drawText(dayLabel,offset + (cellWidth - textWidth) / 2 + gridOffset,top + dayTop + rowHeight / 5,textPaint);

            if (dayEntry != null)
            {
                textPaint.setTextSize(markTextSize);
                if (selectedDay == dayNumber)
                {
                    textPaint.setColor(selectedMarkColor);
                }
                else
                {
                    textPaint.setColor(entryTextColor);
                }
                textWidth = (int) TextMeasure.getTextWidth(textPaint,dayEntry.label);
                float x = offset + (cellWidth - textWidth) / 2 + gridOffset;
                // The label baseline lies past the middle of the row, below the day number.
                float y = top + markTop + rowHeight / 2 + verticalGap;
                canvas.drawText(dayEntry.label,x,y,textPaint);
            }
        }
    }

    //转月份
    private String formatMonth(Date d)
    {
        // Builds a new formatter on each call, using the default locale and time zone.
        return new SimpleDateFormat(MONTH_PATTERN).format(d);
    }

    //按设定格式解析月份
    private Date parseMonth(String str)
    {
        // Returns null when the string does not match MONTH_PATTERN, after printing the stack
        // trace.
        Date date = null;
        try
        {
            date = new SimpleDateFormat(MONTH_PATTERN).parse(str);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Also requests layout, so onMeasure recomputes the height whenever the row count may have
     * changed, as after setData; each selection change passes through here too.
     */
    @Override
    public void invalidate()
    {
        requestLayout();
        super.invalidate();
    }

    /**
     * Always consumes the event, so the view receives the whole gesture; down and move update the
     * selection without ending it, while up, cancel and outside end it and may notify.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set(event.getX(),event.getY());
                handleTouch(touchPoint,false);
                break;
            case MotionEvent.ACTION_MOVE:
                touchPoint.set(event.getX(),event.getY());
                handleTouch(touchPoint,false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                touchPoint.set(event.getX(),event.getY());
                handleTouch(touchPoint,true);
                break;

            default:
                break;
        }
        return true;
    }

    private void handleTouch(PointF point,boolean isEnd)
    {
        // Touches on the header or divider band are ignored; the bound is the same top that
        // drawRows uses.
        if (point.y > weekHeight + verticalGap * 6 * 2)
        {
            selectAtPoint(point,isEnd);
        }
    }

    //根据点击位置选择日期
    private void selectAtPoint(PointF point,boolean isEnd)
    {
        // Finds the row by moving a row's bottom edge down until it passes the touch y; rowNum
        // starts at 1.
        float top = weekHeight + verticalGap * 6 * 2 + rowHeight;
        int rowNum = 1;
        boolean hasFound = false;
        for (; rowNum <= rowCount; ++rowNum)
        {
            if (top > point.y)
            {
                hasFound = true;
                break;
            }
            else
            {
                top += rowHeight;
            }
        }

        if (hasFound)
        {
            // Column is ceil((x - gridOffset) / cellWidth), clamped to 1..7. Example: cellWidth 154,
            // gridOffset 0 and x 200 gives 1.3, so column 2; x 0 is clamped to 1.
            int colNum = (int) ((point.x - gridOffset) / cellWidth);//找到点击的那行并找到那天
            if (((point.x - gridOffset) / cellWidth - colNum) > 0)
            {
                ++colNum;
            }

            if (colNum <= 0)
            {
                colNum = 1;
            }
            if (colNum > DAYS_PER_WEEK)
            {
                colNum = DAYS_PER_WEEK;
            }

            // Columns up to firstWeekday in the first row are empty cells, and touching one
            // reselects the current day and ends the touch; example: firstWeekday 3 and column 5
            // give day 2.
            if (rowNum == 1)
            {
                if (colNum <= firstWeekday)
                {
                    selectDay(selectedDay,true);
                }
                else
                {
                    selectDay(colNum - firstWeekday,isEnd);
                }
            }
            else if (rowNum == rowCount)
            {
                // Columns past trailingDayCount in the last row are empty and are handled like the
                // first row's empty cells.
                if (colNum > trailingDayCount)
                {
                    selectDay(selectedDay,true);
                }
                else
                {
                    // rowNum equals rowCount here, so this is the same formula as for middle rows.
                    selectDay(leadingBlankCount + (rowCount - 2) * DAYS_PER_WEEK + colNum,isEnd);
                }
            }
            else
            {
                // In the 31-day example, row 3 and column 1 give 4 + 7 + 1 = 12.
                selectDay(leadingBlankCount + (rowNum - 2) * DAYS_PER_WEEK + colNum,isEnd);
            }
        }
        else
        {
            // A touch below the last row also ends the touch on the current selection.
            selectDay(selectedDay,true);
        }
    }

    /**
     * Moves the selection only to a day with an entry. It notifies only when a touch that started
     * selecting ends, the selection has an entry and it differs from the last notified day. It
     * reports selectedDay, which is the earlier selection when the touch ended on an empty cell or
     * on a day without an entry.
     */
    private void selectDay(int day,boolean isEnd)
    {
        Logger.getInstance().verbose(TAG,"选中：" + day + "  事件是否结束" + isEnd);
        DayEntry dayEntry = (entries != null) ? entries.get(day) : null;//本月第day天
        if (dayEntry != null)
        {
            selectedDay = day;
            selectedEntry = dayEntry;
            invalidate();
        }

        if (listener != null && pendingSelect && isEnd && lastNotifiedDay != selectedDay)
        {
            if (selectedEntry != null)
            {
                lastNotifiedDay = selectedDay;
                listener.onDaySelected(selectedDay,selectedEntry);
            }
        }
        // A non-ending call opens a selection and an ending call closes it, so a tap notifies on
        // release, and moving onto an empty cell or below the grid ends the touch early.
        pendingSelect = !isEnd;
    }

    public void setListener(DateSelectListener listener)
    {
        this.listener = listener;
    }

    /**
     * Entries are expected to be keyed by Integer day of month, and month must follow
     * MONTH_PATTERN; the notified day is reset so the same day can be reported again before the
     * grid is recomputed and laid out.
     */
    public void setData(String month,int selectedDay,Hashtable entries)
    {
        this.entries = entries;
        this.selectedDay = selectedDay;
        // This selection stays highlighted even without an entry, but it is then never reported.
        this.selectedEntry = (this.entries != null) ? this.entries.get(selectedDay) : null;
        this.lastNotifiedDay = 0;
        setMonth(month);
        invalidate();
    }

    /**
     * label is drawn under the day number and payload is passed back through the listener; lookups
     * use the table key, not dayNumber.
     */
    public static class DayEntry
    {
        public Object payload;
        public String label;
        public int    dayNumber;

        public DayEntry(int dayNumber,String label,Object payload){
            this.dayNumber = dayNumber;
            this.label = label;
            this.payload = payload;
        }
    }

    /**
     * Called from selectDay when a selecting touch ends, with the selected day and its entry.
     */
    public interface DateSelectListener
    {
        void onDaySelected(int dayNumber,DayEntry entry);
    }
}
