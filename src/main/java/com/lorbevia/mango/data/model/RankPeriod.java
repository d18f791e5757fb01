/*
 * Lists five ranking periods, and Gson maps JSON text to these constants by exact name.
 */
package com.lorbevia.mango.data.model;

public enum  RankPeriod {
    HALF_HOURLY, HOURLY, DAILY, WEEKLY, MONTHLY;
}
