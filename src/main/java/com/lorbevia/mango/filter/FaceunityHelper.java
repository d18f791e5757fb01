/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorbevia.mango.filter;

public class FaceunityHelper {
}
