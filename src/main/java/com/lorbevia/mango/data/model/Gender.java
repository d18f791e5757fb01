/*
 * Three gender values whose lowercase constant names match lowercase strings exactly.
 */
package com.lorbevia.mango.data.model;

public enum Gender {
    male,
    female,
    secret
}
