/*
 * Holds a three-level show schedule: each month lists its dates, and each date lists its times,
 * each time with a price, all kept as strings; Lombok's @Data generates the accessors, equals,
 * hashCode and toString.
 */
package com.welratec.film.entity.newshow;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ShowMonthList extends BaseShowEntity {

    private List<ShowMonth> monthList;

    @Data
    public static class ShowMonth implements Serializable {

        private String month;
        /**
         * Dates within this month; each entry carries its own list of show times.
         */
        private List<ShowDate> datelist;

        @Data
        public static class ShowDate implements Serializable {

            private String date;

            private List<ShowTime> timeList;

            @Data
            public static class ShowTime implements Serializable {

                /**
                 * 时间
                 */
                private String time;

                /**
                 * 价格
                 */
                private String price;

            }
        }
    }
}
