/*
 * Holds one beauty setting: its name, type, intensity, a preset value and an option value, plus a
 * selected flag. The selected flag starts false and is the only field of the outer class that can
 * change after construction. PresetValue and OptionValue each pair a name with a float that can be
 * set later. The getters hand back the same nested objects, so setValue on them changes the value
 * seen through this config.
 */
package com.lorbevia.beauty.entity;

public class BeautyConfig {
    private String name;
    private boolean selected;
    private int type;
    private int intensity;
    private PresetValue preset;
    private OptionValue option;

    public BeautyConfig(String name, int type, int intensity, PresetValue presetValue, OptionValue optionValue) {
        this.name = name;
        this.type = type;
        this.intensity = intensity;
        this.preset = presetValue;
        this.option = optionValue;
    }

    public PresetValue getPreset() {
        return preset;
    }

    public int getIntensity() {
        return intensity;
    }

    public OptionValue getOption() {
        return option;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class OptionValue {
        private String name;
        private float value;

        public OptionValue(String name, float value) {
            this.name = name;
            this.value = value;
        }

        public float getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    public static class PresetValue {
        private String name;
        private float value;

        public PresetValue(String name, float value) {
            this.name = name;
            this.value = value;
        }

        public float getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
