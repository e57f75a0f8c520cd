/*
 * Describes one product for sale: its text fields, a main picture and an array of carousel
 * pictures, the provinces it can be mailed to with their delivery types, the supported sales
 * types, and three option maps for color, style and size. All members are plain properties, set
 * and read as given, with no copying or checks.
 */
package com.welratec.film.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProductInfo implements Serializable {

    //产品描述
    private String description;
    //产品id
    private String paperId;
    //轮播图片地址
    private String picture;
    //产品名称
    private String title;
    /**
     * Stock status is kept as a string, and no set of allowed values is checked here.
     */
    private String stockStatus;
    //产品所有支持邮寄的省份和邮寄方式
    private List<ProvinceCourier> provinces;
    // 产品轮播图片
    private String[] pictures;
    //支持的销售类型
    private ArrayList<SalesType> type;

    /**
     * LinkedHashMap keeps insertion order, so the options come back in the order they were added,
     * which a plain HashMap would not guarantee.
     */
    private LinkedHashMap<String,String> color;//颜色
    private LinkedHashMap<String,String> style;//风格
    private LinkedHashMap<String,String> size;//尺码


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public List<ProvinceCourier> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvinceCourier> provinces) {
        this.provinces = provinces;
    }

    /**
     * The array itself is returned, not a copy, so writing to one of its elements changes this
     * product's pictures.
     */
    public String[] getPictures() {
        return pictures;
    }

    public void setPictures(String[] pictures) {
        this.pictures = pictures;
    }

    /**
     * The type is declared as ArrayList rather than List, so a caller of the setter must pass that
     * concrete class.
     */
    public ArrayList<SalesType> getType() {
        return type;
    }

    public void setType(ArrayList<SalesType> type) {
        this.type = type;
    }

    public LinkedHashMap<String, String> getColor() {
        return color;
    }

    public void setColor(LinkedHashMap<String, String> color) {
        this.color = color;
    }

    public LinkedHashMap<String, String> getStyle() {
        return style;
    }

    public void setStyle(LinkedHashMap<String, String> style) {
        this.style = style;
    }

    public LinkedHashMap<String, String> getSize() {
        return size;
    }

    public void setSize(LinkedHashMap<String, String> size) {
        this.size = size;
    }
}
