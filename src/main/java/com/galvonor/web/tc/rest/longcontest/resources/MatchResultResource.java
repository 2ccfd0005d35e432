/*
 * Mutable result row for one competitor: rank, handle, id, rating, final and provisional scores,
 * and language.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

public class MatchResultResource {
    /**
     * Primitive fields default to 0 or 0.0, so an unset rank or score cannot be told apart from a
     * real zero, unlike the boxed fields in CompetitorResource.
     */
    private int rank;
    private String handleName;
    private long coderId;
    /**
     * Rating is a double here while the other resources use Integer, so values taken from them
     * convert by widening, so 1500 becomes 1500.0.
     */
    private double coderRating;
    private double finalScore;
    private double provisionalScore;
    private String language;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getHandleName() {
        return handleName;
    }

    public void setHandleName(String handleName) {
        this.handleName = handleName;
    }

    public long getCoderId() {
        return coderId;
    }

    public void setCoderId(long coderId) {
        this.coderId = coderId;
    }

    public double getCoderRating() {
        return coderRating;
    }

    public void setCoderRating(double coderRating) {
        this.coderRating = coderRating;
    }

    public double getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(double finalScore) {
        this.finalScore = finalScore;
    }

    public double getProvisionalScore() {
        return provisionalScore;
    }

    public void setProvisionalScore(double provisionalScore) {
        this.provisionalScore = provisionalScore;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
