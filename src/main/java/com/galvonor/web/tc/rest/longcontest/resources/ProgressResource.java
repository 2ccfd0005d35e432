/*
 * One point in a progress series: the top provisional score, submission and competitor counts, and
 * the Date they belong to.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

import java.util.Date;

public class ProgressResource {
    private double currentTopProvisionalScore;
    private int currentNoOfSubmissions;
    /**
     * The accessors keep the lower-case c of the field name, so bean-property tools see the
     * property as currentNoOfcompetitors, not currentNoOfCompetitors.
     */
    private int currentNoOfcompetitors;
    /**
     * Stored by reference and null until set.
     */
    private Date date;

    public double getCurrentTopProvisionalScore() {
        return currentTopProvisionalScore;
    }

    public void setCurrentTopProvisionalScore(double currentTopProvisionalScore) {
        this.currentTopProvisionalScore = currentTopProvisionalScore;
    }

    public int getCurrentNoOfSubmissions() {
        return currentNoOfSubmissions;
    }

    public void setCurrentNoOfSubmissions(int currentNoOfSubmissions) {
        this.currentNoOfSubmissions = currentNoOfSubmissions;
    }

    public int getCurrentNoOfcompetitors() {
        return currentNoOfcompetitors;
    }

    public void setCurrentNoOfcompetitors(int currentNoOfcompetitors) {
        this.currentNoOfcompetitors = currentNoOfcompetitors;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
