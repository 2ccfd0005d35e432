/*
 * Mutable summary of one round: its id and names, participant and submission counts, four Date
 * milestones, winner handle and score, a nested MatchProgressResource timeline and two lists of
 * RatingSummaryResource breakdowns. Every field is set and read through its own accessor pair, and
 * no field is derived from another.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

import java.util.Date;
import java.util.List;

public class MarathonMatchDetailsResource {
    private Long roundId;
    private String fullName;
    private String shortName;
    /**
     * All counts are boxed Integers, so each one is null until its setter runs and must be
     * null-checked before it is unboxed to int.
     */
    private Integer noOfRegistrants;
    private Integer noOfSubmissions;
    /**
     * Typed Integer, so a value such as 25 submissions over 10 competitors must be reduced to a
     * whole number by the caller (2 by Java integer division, 3 if rounded up). Nothing here
     * computes it from the other counts.
     */
    private Integer noOfAverageSubmissions;
    private Integer noOfCompetitors;
    /**
     * The four Date fields are stored by reference and are not checked for order, so nothing here
     * ensures that startDate comes before endDate or the later milestones.
     */
    private Date startDate;
    private Date endDate;
    private Date systemTestDate;
    private Date resultsDate;
    private String winnerHandle;
    /**
     * Set independently of winnerHandle, so either field may be null while the other is set.
     */
    private Double winnerScore;
    /**
     * The nested object holds its own grouping unit and list of progress points, and it is stored
     * by reference, so edits made to it after setCurrentProgress appear in this resource.
     */
    private MatchProgressResource currentProgress;
    /**
     * The two lists share the RatingSummaryResource type and each entry carries a RatingColor and
     * a count. Both lists are stored as given, with null allowed.
     */
    private List<RatingSummaryResource> registrantsRatingSummary;
    private List<RatingSummaryResource> submitterRatingSummary;

    public Long getRoundId() {
        return roundId;
    }

    public void setRoundId(Long roundId) {
        this.roundId = roundId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Integer getNoOfRegistrants() {
        return noOfRegistrants;
    }

    public void setNoOfRegistrants(Integer noOfRegistrants) {
        this.noOfRegistrants = noOfRegistrants;
    }

    public Integer getNoOfSubmissions() {
        return noOfSubmissions;
    }

    public void setNoOfSubmissions(Integer noOfSubmissions) {
        this.noOfSubmissions = noOfSubmissions;
    }

    public Integer getNoOfAverageSubmissions() {
        return noOfAverageSubmissions;
    }

    public void setNoOfAverageSubmissions(Integer noOfAverageSubmissions) {
        this.noOfAverageSubmissions = noOfAverageSubmissions;
    }

    public Integer getNoOfCompetitors() {
        return noOfCompetitors;
    }

    public void setNoOfCompetitors(Integer noOfCompetitors) {
        this.noOfCompetitors = noOfCompetitors;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getSystemTestDate() {
        return systemTestDate;
    }

    public void setSystemTestDate(Date systemTestDate) {
        this.systemTestDate = systemTestDate;
    }

    public Date getResultsDate() {
        return resultsDate;
    }

    public void setResultsDate(Date resultsDate) {
        this.resultsDate = resultsDate;
    }

    public String getWinnerHandle() {
        return winnerHandle;
    }

    public void setWinnerHandle(String winnerHandle) {
        this.winnerHandle = winnerHandle;
    }

    public Double getWinnerScore() {
        return winnerScore;
    }

    public void setWinnerScore(Double winnerScore) {
        this.winnerScore = winnerScore;
    }

    public MatchProgressResource getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(MatchProgressResource currentProgress) {
        this.currentProgress = currentProgress;
    }

    public List<RatingSummaryResource> getRegistrantsRatingSummary() {
        return registrantsRatingSummary;
    }

    public void setRegistrantsRatingSummary(List<RatingSummaryResource> registrantsRatingSummary) {
        this.registrantsRatingSummary = registrantsRatingSummary;
    }

    public List<RatingSummaryResource> getSubmitterRatingSummary() {
        return submitterRatingSummary;
    }

    public void setSubmitterRatingSummary(List<RatingSummaryResource> submitterRatingSummary) {
        this.submitterRatingSummary = submitterRatingSummary;
    }
}
