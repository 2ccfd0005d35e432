/*
 * Requests index.jsp with page 2 and sort -1 from the running webapp and checks the HTML it
 * returns. The test expects the Name header to link to the ascending sort, rows in descending name
 * order with grouped numbers, and a pager that reads page 2 of 3 with a Last link to page 3.
 */
package com.galvonor.web.tag.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.text.NumberFormat;

import org.junit.Test;

/**
 * Fetches the example page from the webapp that Jetty serves during the integration tests.
 */
public class IndexPageIT {

    @Test
    public void indexPageShowsPageTwoSortedByNameDescending() throws Exception {
        // The port is read from the jetty.it.port system property; sort=-1 asks for column 1 in
        // descending order.
        URI uri = URI.create("http://localhost:" + System.getProperty("jetty.it.port") + "/index.jsp?page=2&sort=-1");
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(),
                HttpResponse.BodyHandlers.ofString());
        String page = response.body();

        assertEquals(200, response.statusCode());
        assertTrue(page, page.contains("<th><a href=\"index.jsp?page=2&sort=%2B1\">Name</a></th>"));
        // Expected numbers use the default locale's grouping, as the pretty formatter does.
        NumberFormat pretty = NumberFormat.getInstance();
        assertTrue(page, page.contains("<tr class=\"odd\"><td>Member O</td><td>" + pretty.format(6685) + "</td></tr>"));
        assertTrue(page, page.contains("<tr class=\"even\"><td>Member F</td><td>" + pretty.format(3274) + "</td></tr>"));
        assertTrue(page, page.contains("Page 2 of 3"));
        assertTrue(page, page.contains("<a href=\"index.jsp?sort=-1&page=3\">Last</a>"));
    }
}
