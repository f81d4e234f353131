package com.drabetro.cloud.entities;

/**
 * Categories of an indicator bar.
 */
public class IndicatorEntity {

    /**
     * One category and whether it is selected.
     */
    public static class Indicator {
        public String name;
        /**
         * Each entry carries its own selected flag; nothing here keeps just one selected.
         */
        public boolean selected;

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
