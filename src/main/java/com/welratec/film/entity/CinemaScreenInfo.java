/*
 * Bundles three lists of FilterRuleInfo under characteristic, special and collation. Getters and
 * setters pass the list references through unchanged.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.List;

public class CinemaScreenInfo implements Serializable {
    /**
     * These fields have package-private access, so classes in the same package can read or replace
     * them without going through the setters.
     */
    List<FilterRuleInfo> characteristic;
    List<FilterRuleInfo> special;
    List<FilterRuleInfo> collation;

    public List<FilterRuleInfo> getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(List<FilterRuleInfo> characteristic) {
        this.characteristic = characteristic;
    }

    public List<FilterRuleInfo> getSpecial() {
        return special;
    }

    public void setSpecial(List<FilterRuleInfo> special) {
        this.special = special;
    }

    public List<FilterRuleInfo> getCollation() {
        return collation;
    }

    public void setCollation(List<FilterRuleInfo> collation) {
        this.collation = collation;
    }

}
