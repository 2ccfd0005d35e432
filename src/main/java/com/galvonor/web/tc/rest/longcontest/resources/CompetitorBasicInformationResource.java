/*
 * Mutable holder that groups one competitor's identity, three rating display values, a submission
 * count and time, and lists of submission and test-case resources, each read and written only
 * through its own get/set pair with no checks.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

import java.util.Date;
import java.util.List;

public class CompetitorBasicInformationResource {
    private String handleName;
    /**
     * Boxed Long, so it reads null until setCoderId is called, unlike the primitive coderId in
     * SubmissionResource, which reads 0.
     */
    private Long coderId;
    private Integer rating;
    /**
     * The three rating display fields are set independently, and none is computed from rating or
     * from the others.
     */
    private String ratingColor;
    /**
     * Nothing here derives this count from the size of history, so the two can differ unless the
     * caller sets them together.
     */
    private Integer noOfSubmissions;
    private Date lastSubmissionDate;
    /**
     * The setter stores the caller's list reference as-is, so later changes to that list show
     * through getHistory, and null is accepted.
     */
    private List<SubmissionResource> history;
    private List<TestCaseResource> testCases;
    private String ratingColorStyle;
    private RatingColor ratingType;

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public Long getCoderId() {
        return coderId;
    }

    public void setCoderId(Long coderId) {
        this.coderId = coderId;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public String getRatingColor() {
        return ratingColor;
    }

    public void setRatingColor(String ratingColor) {
        this.ratingColor = ratingColor;
    }

    public Integer getNoOfSubmissions() {
        return noOfSubmissions;
    }

    public void setNoOfSubmissions(Integer noOfSubmissions) {
        this.noOfSubmissions = noOfSubmissions;
    }

    public Date getLastSubmissionDate() {
        return lastSubmissionDate;
    }

    public void setLastSubmissionDate(Date lastSubmissionDate) {
        this.lastSubmissionDate = lastSubmissionDate;
    }

    public List<SubmissionResource> getHistory() {
        return history;
    }

    public void setHistory(List<SubmissionResource> history) {
        this.history = history;
    }

    public List<TestCaseResource> getTestCases() {
        return testCases;
    }

    public void setTestCases(List<TestCaseResource> testCases) {
        this.testCases = testCases;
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
