/*
 * Empty subclass of BaseEntity that adds no fields or methods.
 */
package com.welratec.film.entity.ali;

import com.welratec.film.entity.BaseEntity;

public class AliLoginCallBack extends BaseEntity {
}
