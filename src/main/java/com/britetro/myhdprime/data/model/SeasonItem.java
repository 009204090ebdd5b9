package com.britetro.myhdprime.data.model;

/**
 * Model class with no fields or behaviour.
 */
public class SeasonItem {
}
