/*
 * One submission's system-test outcome, with its handle name, colour and id, an overall score and
 * a per-test-case list.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

import java.util.List;

public class SystemTestResource {
    private long submissionId;
    private String handleName;
    private String handleColor;
    /**
     * Typed String, unlike the numeric ids in the other resources, so a Long id must be converted
     * first, for example with String.valueOf, before it is passed to setHandleId.
     */
    private String handleId;
    /**
     * Set independently of testCases, and the class does not sum the per-case scores or check them
     * against this value.
     */
    private double score;
    /**
     * The list is stored as given, and null is allowed.
     */
    private List<TestCaseResource> testCases;

    public long getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(long submissionId) {
        this.submissionId = submissionId;
    }

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public String getHandleColor() {
        return handleColor;
    }

    public void setHandleColor(String handleColor) {
        this.handleColor = handleColor;
    }

    public String getHandleId() {
        return handleId;
    }

    public void setHandleId(String handleId) {
        this.handleId = handleId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public List<TestCaseResource> getTestCases() {
        return testCases;
    }

    public void setTestCases(List<TestCaseResource> testCases) {
        this.testCases = testCases;
    }
}
