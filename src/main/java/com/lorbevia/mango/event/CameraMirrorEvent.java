/*
 * Field-less event object; its class alone identifies it to receivers.
 */
package com.lorbevia.mango.event;

public class CameraMirrorEvent {

    public CameraMirrorEvent() {}
}
