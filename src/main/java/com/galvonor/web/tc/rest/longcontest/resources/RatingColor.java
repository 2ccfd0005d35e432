/*
 * Seven constants; ordinal follows declaration order, ORANGE 0 to UNRATED 6.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

public enum RatingColor {
    ORANGE, GRAY, GREEN, BLUE, YELLOW, RED, UNRATED;
}
