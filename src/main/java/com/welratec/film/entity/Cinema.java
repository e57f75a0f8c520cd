/*
 * Declares an empty entity class with no fields or methods of its own.
 */
package com.welratec.film.entity;

public class Cinema {
}
