package com.welratec.film.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Nested classes are non-static, so each Province keeps a hidden reference to its China, and Area
 * to its Province.
 */
public class China implements Serializable {
    public ArrayList<Province> citylist;

    /**
     * Serializing one of these also serializes its enclosing object.
     */
    public class Province implements Serializable {

        // province name
        public String p;
        // areas of the province
        public ArrayList<Area> c;

        public class Area implements Serializable {
            // area name
            public String n;
            // streets of the area
            public ArrayList<Street> a;

            public class Street implements Serializable {
                // street name
                public String s;
            }
        }
    }
}
