/*
 * One test case's outcome: id, description, score, a processing Date, and a fatal-error flag with
 * its message.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

import java.util.Date;

public class TestCaseResource {
    private long testCaseId;
    private String description;
    private double score;
    /**
     * Typed Date and stored by reference, so later changes to the passed object show here.
     */
    private Date processingTime;
    /**
     * The flag and the message are separate, so setting one does not set the other, and a true
     * flag may have a null message.
     */
    private boolean fatalErrorIndicator;
    private String fatalError;

    public long getTestCaseId() {
        return testCaseId;
    }

    public void setTestCaseId(long testCaseId) {
        this.testCaseId = testCaseId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public Date getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(Date processingTime) {
        this.processingTime = processingTime;
    }

    /**
     * A get prefix on a boolean getter is still accepted by bean introspection, which reads it as
     * the property fatalErrorIndicator.
     */
    public boolean getFatalErrorIndicator() {
        return fatalErrorIndicator;
    }

    public void setFatalErrorIndicator(boolean fatalErrorIndicator) {
        this.fatalErrorIndicator = fatalErrorIndicator;
    }

    public String getFatalError() {
        return fatalError;
    }

    public void setFatalError(String fatalError) {
        this.fatalError = fatalError;
    }
}
