/*
 * Event carrying one Button reference, set at construction and read through getButton.
 */
package com.lorbevia.mango.event;

import com.lorbevia.mango.data.model.Button;

public class ButtonEvent {

    private Button button;

    public ButtonEvent(Button button) {
        this.button = button;
    }

    public Button getButton() {
        return button;
    }
}
