/*
 * Has no fields, so a parsed series-info entry keeps no data.
 */
package com.britetro.myhdprime.repository.model;

public class SeriesInfo {
}
