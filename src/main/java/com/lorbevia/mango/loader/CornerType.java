package com.lorbevia.mango.loader;

public enum CornerType {
    /**
     * all
     */
    ALL,

    /**
     * top
     */
    TOP,

    /**
     * bottom
     */
    BOTTOM,

    /**
     * left
     */
    LEFT,

    /**
     * right
     */
    RIGHT,

    /**
     * top left
     */
    TOP_LEFT,

    /**
     * top right
     */
    TOP_RIGHT,

    /**
     * bottom left
     */
    BOTTOM_LEFT,

    /**
     * bottom right
     */
    BOTTOM_RIGHT,

    /**
     * top left、bottom right
     */
    TOP_LEFT_BOTTOM_RIGHT,

    /**
     * top right、bottom left
     */
    TOP_RIGHT_BOTTOM_LEFT,

    /**
     * top left、top right、bottom right
     */
    TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,

    /**
     * top right、bottom right、bottom left
     */
    TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT,

}
