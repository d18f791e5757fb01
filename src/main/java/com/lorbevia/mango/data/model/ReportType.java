package com.lorbevia.mango.data.model;

/**
 * What a report or feedback is about; sent by its name.
 */
public enum ReportType {
    user
}
