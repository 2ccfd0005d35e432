/*
 * Mutable holder for one competitor's entry, combining handle, rating display values, registration
 * and last submission times, provisional score, rank and language, each exposed through a get/set
 * pair that stores the value unchecked.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

import java.util.Date;

public class CompetitorResource {
    private String handleName;
    private Long handleId;
    private Integer rating;
    /**
     * Date fields hold the caller's object directly, so mutating a Date after passing it to
     * setRegistrationDate, or after reading it back, changes this resource too.
     */
    private Date registrationDate;
    /**
     * Boxed Double, so a missing score can be null rather than 0.0, and unboxing a null value into
     * a double throws NullPointerException.
     */
    private Double provisionalScore;
    private Date lastSubmissionTime;
    /**
     * Integer rather than int, so an unset rank is null, not 0.
     */
    private Integer submissionRank;
    private String language;
    private String ratingColor;
    private String ratingColorStyle;
    /**
     * The enum form sits alongside the two String rating fields, and the setters do not sync them,
     * so changing one leaves the others as they were.
     */
    private RatingColor ratingType;

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public Long getHandleId() {
        return handleId;
    }

    public void setHandleId(Long handleId) {
        this.handleId = handleId;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
    }

    public Double getProvisionalScore() {
        return provisionalScore;
    }

    public void setProvisionalScore(Double provisionalScore) {
        this.provisionalScore = provisionalScore;
    }

    public Date getLastSubmissionTime() {
        return lastSubmissionTime;
    }

    public void setLastSubmissionTime(Date lastSubmissionTime) {
        this.lastSubmissionTime = lastSubmissionTime;
    }

    public Integer getSubmissionRank() {
        return submissionRank;
    }

    public void setSubmissionRank(Integer submissionRank) {
        this.submissionRank = submissionRank;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }

    public String getRatingColorStyle() {
        return ratingColorStyle;
    }

    public void setRatingColorStyle(String ratingColorStyle) {
        this.ratingColorStyle = ratingColorStyle;
    }

    public RatingColor getRatingType() {
        return ratingType;
    }

    public void setRatingType(RatingColor ratingType) {
        this.ratingType = ratingType;
    }
}
