/*
 * Unit tests for the paging tags that run each tag's life cycle by hand on Spring's mock page
 * context, request and response, then compare what was written. Every test builds its
 * DataPagingTag through dataPaging, with a page size of 10 and the page parameter named page. That
 * tag's doStartTag reads the current page from whatever request parameter the test set beforehand.
 * Child tags get that tag, or a TableTag or ColumnHeaderTag under it, as their parent. Output is
 * read back by flushing the page writer into the mock response.
 */
package com.galvonor.web.tag.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * Drives the paging tags as the JSP container does for a page at /index.jsp: page context, parent, attributes,
 * doStartTag, body, doEndTag.
 */
public class PagingTagsTest {

    /**
     * JUnit creates a new instance for each test, so request parameters and output never carry
     * over between tests.
     */
    private final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/index.jsp");

    private final MockHttpServletResponse response = new MockHttpServletResponse();

    private final MockPageContext pageContext = new MockPageContext(new MockServletContext(), request, response);

    {
        // Links are written relative to this path, as the expected hrefs starting with index.jsp
        // show.
        request.setServletPath("/index.jsp");
    }

    /**
     * Sets what the container sets before any call on a tag, its page context and its enclosing
     * tag, and returns the tag with its own type.
     */
    private <T extends Tag> T tag(T tag, Tag parent) {
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        return tag;
    }

    /**
     * doStartTag runs here, so the page parameter must be set before this call; 25 items at size
     * 10 make 3 pages.
     */
    private DataPagingTag dataPaging(Collection data) {
        DataPagingTag tag = tag(new DataPagingTag(), null);
        tag.setData(data);
        tag.setPageSize(10);
        tag.setPageParameterName("page");
        tag.doStartTag();
        return tag;
    }

    /**
     * Only for tags whose body the test does not need; tags that use body content are driven step
     * by step instead.
     */
    private static void run(Tag tag) throws JspException {
        tag.doStartTag();
        tag.doEndTag();
    }

    /**
     * The page writer buffers, so it must be flushed before the response holds the text.
     */
    private String output() throws Exception {
        pageContext.getOut().flush();
        return response.getContentAsString();
    }

    /**
     * Each item ends with a space, so the items of a page print as a space-separated run.
     */
    private static List<String> items(int count) {
        return IntStream.rangeClosed(1, count).mapToObj(i -> "#" + i + " ").collect(Collectors.toList());
    }

    private static List<List<Object>> rows(Object[]... rows) {
        List<List<Object>> list = new ArrayList<>();
        for (Object[] row : rows) {
            list.add(Arrays.asList(row));
        }
        return list;
    }

    @Test
    public void pageTwoOfThreeHoldsItemsElevenToTwenty() throws Exception {
        request.setParameter("page", "2");
        DataPagingTag dataPaging = dataPaging(items(25));

        run(tag(new DataTag(), dataPaging));
        run(tag(new CurrentPageTag(), dataPaging));
        run(tag(new TotalPagesTag(), dataPaging));

        // Page 2 of 25 items at 10 per page holds items 11 to 20; CurrentPageTag then writes 2 and
        // TotalPagesTag 3 with nothing between, hence 23.
        assertEquals("#11 #12 #13 #14 #15 #16 #17 #18 #19 #20 23", output());
    }

    @Test
    public void currentPageStaysWithinThePages() {
        // Page 9 is cut down to the last page, 3, and page 0 is raised to 1. A non-number stays on
        // page 1. No data still counts as one page, because (0 + 10 - 1) / 10 is 0 and
        // getTotalPages returns at least 1.
        request.setParameter("page", "9");
        assertEquals(3, dataPaging(items(25)).getCurrentPage());
        request.setParameter("page", "0");
        assertEquals(1, dataPaging(items(25)).getCurrentPage());
        request.setParameter("page", "two");
        assertEquals(1, dataPaging(items(25)).getCurrentPage());
        assertEquals(1, dataPaging(Collections.emptyList()).getTotalPages());
    }

    @Test
    public void jumpLinksAndLastPageLinkKeepTheOtherParameters() throws Exception {
        request.setParameter("page", "2");
        // The space in this value shows that other parameters are kept and URL-encoded, as a+b,
        // ahead of the page parameter.
        request.setParameter("q", "a b");
        DataPagingTag dataPaging = dataPaging(items(25));

        run(tag(new JumpLinksTag(), dataPaging));
        LastPageLinkTag last = tag(new LastPageLinkTag(), dataPaging);
        last.doStartTag();
        // The body is set between start and end, as the container does, and the
        // NavigationPageLinkTag base writes it as the link text.
        last.setBodyContent(new MockBodyContent("Last", response));
        last.doEndTag();

        // The current page 2 is plain text and the other pages are links, each followed by a
        // non-breaking space.
        assertEquals("<a href=\"index.jsp?q=a+b&page=1\">1</a>&nbsp;2&nbsp;<a href=\"index.jsp?q=a+b&page=3\">3</a>&nbsp;"
                + "<a href=\"index.jsp?q=a+b&page=3\">Last</a>", output());
    }

    @Test
    public void ifEmptyAndPageTypesShowTheirBodyOnTheirPagesOnly() throws Exception {
        request.setParameter("page", "2");
        DataPagingTag middle = dataPaging(items(25));
        DataPagingTag single = dataPaging(items(5));
        DataPagingTag empty = dataPaging(Collections.emptyList());

        // IfEmptyTag includes its body only when the paging has no data.
        assertEquals(Tag.EVAL_BODY_INCLUDE, tag(new IfEmptyTag(), empty).doStartTag());
        assertEquals(Tag.SKIP_BODY, tag(new IfEmptyTag(), middle).doStartTag());

        PageTag page = tag(new PageTag(), middle);
        page.setPageTypes("middle");
        assertEquals(Tag.EVAL_BODY_INCLUDE, page.doStartTag());
        // Page 2 of 3 is neither first nor last, so this comma list with spaces matches nothing
        // and the body is skipped.
        page.setPageTypes("first, last");
        assertEquals(Tag.SKIP_BODY, page.doStartTag());
        page = tag(new PageTag(), single);
        // Five items fit on one page, so that page counts as single.
        page.setPageTypes("single");
        assertEquals(Tag.EVAL_BODY_INCLUDE, page.doStartTag());
        // A PageTag with no page types set skips its body here.
        assertEquals(Tag.SKIP_BODY, tag(new PageTag(), empty).doStartTag());
        // An unknown type is rejected as soon as the attribute is set, before any start.
        assertThrows(JspTagException.class, () -> new PageTag().setPageTypes("second"));
    }

    @Test
    public void tableSortsDescendingFormatsByNameAndItsColumnLinkReverses() throws Exception {
        // A sign plus a one-based column number: -1 sorts on column 1 descending, giving cy, bob,
        // ann.
        request.setParameter("sort", "-1");
        // One formatter name per column; the RowDataTag is given the name of this request
        // attribute, not the list itself.
        request.setAttribute("formatterNames", Arrays.asList("plain", "empty", "pretty"));
        DataPagingTag dataPaging = dataPaging(rows(new Object[] {"ann", null, 12345},
                new Object[] {"cy", "c", 9}, new Object[] {"bob", "b", 678}));
        TableTag table = tag(new TableTag(), dataPaging);
        ColumnHeaderTag header = tag(new ColumnHeaderTag(), table);
        // Columns are children of the header, which is in turn a child of the table.
        ColumnTag name = tag(new ColumnTag(), header);
        name.setName("Name");
        name.setIndex(1);
        ColumnTag score = tag(new ColumnTag(), header);
        score.setName("Score");
        // Index 3 picks the third cell of each row, the number.
        score.setIndex(3);
        RowDataTag rowData = tag(new RowDataTag(), table);
        rowData.setFormatterNames("formatterNames");
        rowData.setRowStyles("odd,even");

        table.doStartTag();
        header.doStartTag();
        run(name);
        run(score);
        header.doEndTag();
        run(rowData);
        table.doEndTag();

        String n = System.lineSeparator();
        // Each header link asks for its column in ascending order (+, encoded as %2B) on the
        // current page. The empty formatter blanks the second cell even where it is null, and only
        // the pretty formatter groups 12345. Row classes cycle odd, even, odd, and each row ends
        // with the line separator.
        assertEquals("<table><tr>"
                + "<th><a href=\"index.jsp?page=1&sort=%2B1\">Name</a></th>"
                + "<th><a href=\"index.jsp?page=1&sort=%2B3\">Score</a></th></tr>"
                + "<tr class=\"odd\"><td>cy</td><td></td><td>9</td></tr>" + n
                + "<tr class=\"even\"><td>bob</td><td></td><td>678</td></tr>" + n
                + "<tr class=\"odd\"><td>ann</td><td></td><td>" + NumberFormat.getInstance().format(12345) + "</td></tr>"
                + n + "</table>", output());
    }

    /**
     * Returns only the output this call adds, with line separators turned into \n; the rows A,1
     * A,2 B,3 group on their first groupSpan columns.
     */
    private String groupedRows(String renderer, int groupSpan) throws Exception {
        int start = output().length();
        DataPagingTag dataPaging = dataPaging(rows(new Object[] {"A", "1"}, new Object[] {"A", "2"},
                new Object[] {"B", "3"}));
        TableTag table = tag(new TableTag(), dataPaging);
        table.setGroupSpan(groupSpan);
        table.setRenderer(renderer);
        run(tag(new RowDataTag(), table));
        return output().substring(start).replace(System.lineSeparator(), "\n");
    }

    @Test
    public void groupRenderersShowEachGroupOnce() throws Exception {
        // GroupSpan writes each group's cells once, in a cell spanning that group's rows (2 for A,
        // 1 for B); the group's later rows carry only the remaining cells.
        assertEquals("<tr><td rowspan=\"2\"><table><tr><td>A</td></tr></table></td><td>1</td></tr>\n"
                + "<tr><td>2</td></tr>\n"
                + "<tr><td rowspan=\"1\"><table><tr><td>B</td></tr></table></td><td>3</td></tr>\n",
                groupedRows("GroupSpan", 1));
        // GroupHeader writes a header row spanning one column above each group's first row
        // instead.
        assertEquals("<tr><td colspan=\"1\"><table><tr><td>A</td></tr></table></td></tr><tr><td>1</td></tr>\n"
                + "<tr><td>2</td></tr>\n"
                + "<tr><td colspan=\"1\"><table><tr><td>B</td></tr></table></td></tr><tr><td>3</td></tr>\n",
                groupedRows("GroupHeader", 1));
    }

    @Test
    public void groupHeaderOfAllTheColumnsSpansOneColumn() throws Exception {
        // With both columns grouped, A,1 and A,2 form separate groups. The header still spans one
        // column, the data row after it is empty, and the split keeps only the first line.
        assertEquals("<tr><td colspan=\"1\"><table><tr><td>A</td></tr><tr><td>1</td></tr></table></td></tr><tr></tr>\n",
                groupedRows("GroupHeader", 2).split("(?<=\n)")[0]);
    }

    @Test
    public void rowDataOfNoDataWritesNoRows() throws Exception {
        request.setAttribute("formatterNames", Arrays.asList("plain"));
        // An empty paging writes no rows, with or without formatters.
        TableTag table = tag(new TableTag(), dataPaging(Collections.emptyList()));
        run(tag(new RowDataTag(), table));
        RowDataTag formatted = tag(new RowDataTag(), table);
        formatted.setFormatterNames("formatterNames");
        run(formatted);

        assertEquals("", output());
    }

    @Test
    public void tagsOutsideADataPagingAreRejected() {
        // Each tag throws when it runs with no DataPagingTag above it; a RowDataTag also fails
        // when its TableTag has none.
        assertThrows(JspTagException.class, () -> tag(new DataTag(), null).doStartTag());
        assertThrows(JspTagException.class, () -> tag(new LastPageLinkTag(), null).doStartTag());
        assertThrows(JspTagException.class, () -> tag(new CurrentPageTag(), null).doEndTag());
        assertThrows(JspTagException.class, () -> tag(new RowDataTag(), tag(new TableTag(), null)).doStartTag());
    }

    @Test
    public void unknownFormatterNamesAreRejected() {
        // The name fancy is not one of the formatters ObjectFormatterFactory offers, so setting it
        // fails at once.
        assertThrows(JspTagException.class, () -> new DataTag().setFormatName("fancy"));
        request.setAttribute("formatterNames", Arrays.asList("plain", "fancy"));
        JspTagException e = assertThrows(JspTagException.class,
                () -> tag(new RowDataTag(), null).setFormatterNames("formatterNames"));
        // The message names the bad entry in the list.
        assertTrue(e.getMessage().contains("fancy"));
    }

    @Test
    public void badSortParametersAreRejected() {
        DataPagingTag dataPaging = dataPaging(rows(new Object[] {"b"}, new Object[] {"a"}));
        TableTag table = tag(new TableTag(), dataPaging);
        // A sort value needs a + or - sign followed by a number: the first value has the wrong
        // sign and the second no number, and both fail at start.
        for (String sort : new String[] {"*1", "+x"}) {
            request.setParameter("sort", sort);
            assertThrows(JspTagException.class, () -> tag(new RowDataTag(), table).doStartTag());
        }
    }
}
