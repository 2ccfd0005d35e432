/*
 * Checks that the long-contest resource beans survive a JSON round trip with Jackson and that key
 * fields land at the expected JSON paths. Each test builds a nested object graph through setters
 * and passes it to roundTrip. The JSON that roundTrip returns is parsed into a tree, and fields
 * are then read by property name or by JSON Pointer path.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class ResourceJsonTest {

    /**
     * A default ObjectMapper is used, so nothing here changes how dates, enums or property names
     * are written.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Writes the resource, reads that JSON back into the same class, writes it again, and asserts
     * both strings match; any property that is dropped, renamed or changed on reading back makes
     * the strings differ and fails the test.
     */
    private String roundTrip(Object resource) throws Exception {
        String json = mapper.writeValueAsString(resource);
        assertEquals(json, mapper.writeValueAsString(mapper.readValue(json, resource.getClass())));
        return json;
    }

    @Test
    public void marathonMatchDetailsSurviveJson() throws Exception {
        ProgressResource progress = new ProgressResource();
        progress.setCurrentTopProvisionalScore(98.5);
        progress.setCurrentNoOfSubmissions(40);
        progress.setCurrentNoOfcompetitors(12);
        // A Date is written as a number of epoch milliseconds by the default mapper, which the
        // assertion on the date path relies on.
        progress.setDate(new Date(1700000000000L));
        MatchProgressResource current = new MatchProgressResource();
        current.setGroupType(GroupType.DAY);
        current.setProgressResources(Arrays.asList(progress));
        RatingSummaryResource summary = new RatingSummaryResource();
        summary.setRatingType(RatingColor.YELLOW);
        summary.setRatingColor("#ffcc00");
        summary.setNoOfMembers(7);
        MarathonMatchDetailsResource details = new MarathonMatchDetailsResource();
        details.setRoundId(15001L);
        details.setFullName("Marathon Match 101");
        details.setWinnerScore(99.25);
        details.setCurrentProgress(current);
        details.setRegistrantsRatingSummary(Arrays.asList(summary));
        // The same summary object fills both lists, so both JSON arrays should hold identical
        // entries.
        details.setSubmitterRatingSummary(Arrays.asList(summary));

        JsonNode json = mapper.readTree(roundTrip(details));

        assertEquals(15001L, json.get("roundId").asLong());
        assertEquals("Marathon Match 101", json.get("fullName").asText());
        // Enums are written by their constant name, so the group type appears as the text DAY.
        assertEquals("DAY", json.at("/currentProgress/groupType").asText());
        // The key keeps the lowercase c, exactly as the bean's accessors spell the property.
        assertEquals(12, json.at("/currentProgress/progressResources/0/currentNoOfcompetitors").asInt());
        assertEquals(1700000000000L, json.at("/currentProgress/progressResources/0/date").asLong());
        assertEquals("YELLOW", json.at("/submitterRatingSummary/0/ratingType").asText());
        assertEquals(7, json.at("/registrantsRatingSummary/0/noOfMembers").asInt());
    }

    @Test
    public void competitorBasicInformationSurvivesJson() throws Exception {
        SubmissionResource submission = new SubmissionResource();
        submission.setCoderId(22L);
        submission.setSubmissionNumber(3);
        submission.setScore(87.5);
        submission.setSubmissionType("Example");
        TestCaseResource testCase = new TestCaseResource();
        testCase.setTestCaseId(5L);
        testCase.setDescription("seed=5");
        testCase.setFatalErrorIndicator(true);
        testCase.setFatalError("time limit");
        CompetitorBasicInformationResource competitor = new CompetitorBasicInformationResource();
        competitor.setHandleName("tomek");
        competitor.setCoderId(22L);
        competitor.setRatingType(RatingColor.RED);
        competitor.setHistory(Arrays.asList(submission));
        competitor.setTestCases(Arrays.asList(testCase));

        JsonNode json = mapper.readTree(roundTrip(competitor));

        assertEquals("tomek", json.get("handleName").asText());
        assertEquals("RED", json.get("ratingType").asText());
        assertEquals(3, json.at("/history/0/submissionNumber").asInt());
        assertEquals("Example", json.at("/history/0/submissionType").asText());
        // A boolean read back through the tree must stay a JSON true, not a string or number.
        assertEquals(true, json.at("/testCases/0/fatalErrorIndicator").asBoolean());
        assertEquals("time limit", json.at("/testCases/0/fatalError").asText());
    }
}
