/*
 * One submission entry: the owning coder id, its number, score, time, rank and a free-form type
 * string.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

import java.util.Date;

public class SubmissionResource {
    /**
     * Primitive fields default to 0 or 0.0 until set, so an unset rank reads as 0 rather than
     * null.
     */
    private long coderId;
    private int submissionNumber;
    private double score;
    /**
     * Stored by reference, so a caller mutating the Date after setSubmissionTime changes this
     * entry.
     */
    private Date submissionTime;
    private int submissionRank;
    /**
     * Plain String, so no fixed set of values is enforced here, unlike the enum-typed fields
     * elsewhere.
     */
    private String submissionType;

    public long getCoderId() {
        return coderId;
    }

    public void setCoderId(long coderId) {
        this.coderId = coderId;
    }

    public int getSubmissionNumber() {
        return submissionNumber;
    }

    public void setSubmissionNumber(int submissionNumber) {
        this.submissionNumber = submissionNumber;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public Date getSubmissionTime() {
        return submissionTime;
    }

    public void setSubmissionTime(Date submissionTime) {
        this.submissionTime = submissionTime;
    }

    public int getSubmissionRank() {
        return submissionRank;
    }

    public void setSubmissionRank(int submissionRank) {
        this.submissionRank = submissionRank;
    }

    public String getSubmissionType() {
        return submissionType;
    }

    public void setSubmissionType(String submissionType) {
        this.submissionType = submissionType;
    }
}
