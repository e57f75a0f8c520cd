/*
 * Category list response that extends BaseShowEntity.
 */
package com.welratec.film.entity.newshow;

import java.util.List;

import lombok.Data;

/**
 * 分类列表实体
 *
 */
@Data
public class ShowCategoryList extends BaseShowEntity
{
   /**
    * Lombok names the accessors getJsonList and setJsonList.
    */
   private List<ShowCategory> JsonList;
}
