/*
 * Chat message kind that adds nothing to LiveChat and inherits all its fields and accessors.
 */
package com.lorbevia.mango.data.im.payload.live;

public class LiveAction extends LiveChat {
}
