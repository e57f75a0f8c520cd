/*
 * Adds a list of ShowPaySucess entries to the fields inherited from BaseEntity.
 */
package com.welratec.film.entity.newshow;

import com.welratec.film.entity.BaseEntity;

import java.util.List;

import lombok.Data;

@Data
public class ShowPaySucessInfo extends BaseEntity{
    private List<ShowPaySucess> advlist;
}
