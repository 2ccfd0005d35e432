/*
 * Holds a member count for one RatingColor, together with a matching display string.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

public class RatingSummaryResource {
    /**
     * ratingType and ratingColor are set separately, so nothing keeps the string matching the
     * enum.
     */
    private RatingColor ratingType;
    private String ratingColor;
    /**
     * Primitive int, so an unset count reads 0.
     */
    private int noOfMembers;

    public RatingColor getRatingType() {
        return ratingType;
    }

    public void setRatingType(RatingColor ratingType) {
        this.ratingType = ratingType;
    }

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }

    public int getNoOfMembers() {
        return noOfMembers;
    }

    public void setNoOfMembers(int noOfMembers) {
        this.noOfMembers = noOfMembers;
    }
}
