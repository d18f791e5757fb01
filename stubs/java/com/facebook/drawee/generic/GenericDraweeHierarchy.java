// Stand-in for Fresco (native, SoLoader can't load on the JVM): a drawee view's layers.
package com.facebook.drawee.generic;

public class GenericDraweeHierarchy {
}
