package com.galvonor.web.tag.paging;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * <p>
 * This tag is responsible for building a number of page links for a data set that spans across more than one page, so
 * that the user can jump to another page by clicking on the link tag for that page. The page links represent a
 * contiguous range of pages, the future and past pages from the current page. The maximum count optionally specifies
 * the maximum number of links to generate. A prefix and a suffix can be rendered around each page link.
 * </p>
 * 
 */
public class JumpLinksTag extends LinkTag {
    /**
     * <p>
     * Represents the jump page, a new instance will be set to the context. Its default is 1.
     * </p>
     */
    private int jumpPage = 1;

    /**
     * <p>
     * Represents the prefix string that will be rendered before each page number. Its default is an empty String. It
     * can have any value.
     * </p>
     */
    private String prefix = "";

    /**
     * <p>
     * Represents the suffix string that will be rendered after each page number. Its default is "&amp;nbsp;". It can
     * have any value.
     * </p>
     */
    private String suffix = "&nbsp;";

    /**
     * <p>
     * Represents the max link count, the upper bound is Integer.MAX_VALUE by default. If m is 0, then zero links will
     * be rendered. It should be non-negative. Its default is Integer.MAX_VALUE.
     * </p>
     */
    private int maxCount = Integer.MAX_VALUE;

    /**
     * <p>
     * Represents the data paging tag this tag is associated with. The parent is cached for the entire tag lifetime.
     * It is set when setParent is called.
     * </p>
     */
    private DataPagingTag dpTag = null;

    /**
     * <p>
     * Constructs new <code>JumpLinksTag</code> instance. This implementation does nothing.
     * </p>
     */
    public JumpLinksTag() {
    }

    /**
     * <p>
     * Get the page number to link to. Overrides the getTargetPage from LinkTag, it gets the jump page.
     * </p>
     * 
     * @param currentPage current page number.
     * 
     * @return the page number to link to.
     */
    protected int getTargetPage(int currentPage) {
        // Each link points at the page being rendered in this round, not at a page derived from
        // the current page. iterate advances jumpPage after each link.
        return getJumpPage();
    }

    /**
     * <p>
     * At the end of each body evaluation we check to if the nested tags should be iterated again. The method appends
     * HTML from the body to the HTML generated so far by <code>doStartTag()</code>, <code>doEndTag()</code>, or
     * previous iteration of <code>doAfterBody()</code> and asks <code>iterate()</code> to check if the body needs
     * to be evaluated again.
     * </p>
     * 
     * @return either <code>SKIP_BODY (0)</code> to stop iterating or <code>EVAL_BODY_AGAIN (2)</code> to
     *         iterate the body again.
     * @throws JspTagException if an error occurs while processing this tag.
     */
    public int doAfterBody() throws JspTagException {
        String body = getBodyContent().getString();
        // The body is read and then cleared, so each round starts with an empty buffer and earlier
        // output is not written again.
        getBodyContent().clearBody();

        // Output goes to the enclosing writer, not to this tag's body buffer.
        return iterate(body, getPreviousOut()) ? EVAL_BODY_AGAIN : SKIP_BODY;
    }

    /**
     * <p>
     * Sets the maximum link count to render.
     * </p>
     * 
     * @param m the maximum link count to render.
     * @throws JspTagException if m is negative
     */
    public void setMaxCount(int m) throws JspTagException {
        // Zero is accepted and renders no links at all.
        if (m < 0) {
            throw new JspTagException("m is less than 0: " + m);
        }
        maxCount = m;
    }

    /**
     * <p>
     * Gets the maximum link count to render.
     * </p>
     * 
     * @return the maximum link count to render.
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * <p>
     * Sets the prefix string that will be rendered before each page number.
     * </p>
     * 
     * @param s the prefix string that will be rendered before each page number.
     * 
     * @throws JspTagException if prefix is null
     */
    public void setPrefix(String s) throws JspTagException {
        if (s == null) {
            throw new JspTagException("prefix is null");
        }
        prefix = s;
    }

    /**
     * <p>
     * Gets the prefix string that will be rendered before each page number.
     * </p>
     * 
     * @return the prefix string that will be rendered before each page number.
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * <p>
     * Sets the suffix string that will be rendered after each page number.
     * </p>
     * 
     * @param s the suffix string that will be rendered after each page number.
     * 
     * @throws JspTagException if suffix is null
     */
    public void setSuffix(String s) throws JspTagException {
        if (s == null) {
            throw new JspTagException("suffix is null");
        }
        suffix = s;
    }

    /**
     * <p>
     * Gets the suffix string that will be rendered after each page number.
     * </p>
     * 
     * @return the suffix string that will be rendered after each page number.
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * <p>
     * Getter of <code>jumpPage</code> property.
     * </p>
     * 
     * @return the jump page number.
     */
    public int getJumpPage() {
        return jumpPage;
    }

    /**
     * <p>
     * This method is invoked at the beginning of this tag. The <code>jumpPage</code> value is initialized to max(1,
     * currentpage - (m/2)). The nested page links that are enclosed between the tag JumpLinksTag are iterated over
     * using the <code>doAfterBody</code> method.
     * </p>
     * 
     * @return <code>SKIP_BODY (0)</code> if no link is to be rendered, <code>EVAL_BODY_BUFFERED (2)</code> otherwise.
     * @throws JspTagException if an error occurs while processing this tag.
     */
    public int doStartTag() throws JspTagException {
        // just to shield the API, whatever return from superclass is discarded
        super.doStartTag();

        String id = getId();

        // This is the start of the link window; dpTag comes from setParent and must be present.
        // Example: current page 10 and maxCount 5 give 8, and iterate stops after 12, so pages 8
        // to 12 are linked. Near the start the window is cut at 1: current page 2 with maxCount 5
        // gives pages 1 to 4.
        jumpPage = Math.max(1, dpTag.getCurrentPage() - maxCount / 2);

        if (id != null) {
            // The tag is exposed in page scope under the id, matching the variable declared by
            // JumpLinksTEI.
            pageContext.setAttribute(id, this);
        }

        // No body is evaluated when maxCount is 0 or the window starts past the last page, for
        // example when there are no pages at all.
        return (maxCount <= 0 || jumpPage > dpTag.getTotalPages()) ? Tag.SKIP_BODY : EVAL_BODY_BUFFERED;
    }

    /**
     * <p>
     * If there was no body than we iterate over all available pages, send them to output and return which tells the
     * page to continue processing from the tag below.
     * </p>
     * 
     * @return the value of EVAL_PAGE to continue the page evaluation.
     * @throws JspTagException if an error occurs while processing this tag.
     */
    public int doEndTag() throws JspTagException {
        // only iterate if there is at least one link to render
        if (bodyContent == null && maxCount > 0 && jumpPage <= dpTag.getTotalPages()) {
            while (iterate("", pageContext.getOut()));
        }

        // For a tag without a body, the links were written here directly to the page writer, under
        // the same start test as doStartTag. Either way the rest of the page is evaluated.
        return Tag.EVAL_PAGE;
    }

    /**
     * <p>
     * This method gets called when the JSP page is finished. This method cleans the tag.
     * </p>
     */
    public void release() {
        // Each value must match its field initializer so a reused handler starts from the
        // defaults.
        jumpPage = 1;
        prefix = "";
        suffix = "&nbsp;";
        maxCount = Integer.MAX_VALUE;
        dpTag = null;
        super.release();
    }

    /**
     * <p>
     * Sets the parent of the current tag. This method is invoked by containing JSP page. If `parent` is not of class
     * <code>DataPagingTag</code> then it means that the tag has been placed outside a 'DataPagingTag'.
     * </p>
     * 
     * @param tag the parent of the current JumpLinksTag tag.
     */
    public void setParent(Tag tag) {
        super.setParent(tag);
        // super.setParent must run first, since the ancestor search starts from this tag's parent.
        // The result is null when no DataPagingTag encloses this tag.
        dpTag = (DataPagingTag) findAncestorWithClass(this, DataPagingTag.class);
    }

    /**
     * <p>
     * Appends the HTML segment to the output for the body produced so far. If the body of the tag is not empty, then it
     * is appended directly to the HTML body produced.Otherwise a tag building up its inner format: "prefix" + page
     * number as link + "suffix".
     * </p>
     * <p>
     * The jumpPage is incremented, and a value of <code>true</code> is returned in order to continue the iteration if
     * it does not exceed the total number of pages and the range allowed by the maximum count. Otherwise a false value
     * is returned.
     * </p>
     * 
     * @param body the body calculated so far to which to add more output
     * @param out the writer to output the resulting body
     * @return <code>true</code> if more iterations exist in the body.
     * @throws JspTagException if an error occurs during processing the body content.
     */
    private boolean iterate(String body, JspWriter out) throws JspTagException {
        try {
            String page = String.valueOf(jumpPage);
            // An empty body, including one that evaluates to no text, gets the default markup:
            // prefix, page number, suffix.
            if (body.length() == 0) {
                // no body, build up one
                out.print(prefix);
                // The current page is printed as plain text rather than as a link.
                if (jumpPage == dpTag.getCurrentPage()) {
                    out.print(page);
                } else {
                    outputLink(page);
                }
                out.print(suffix);
            } else {
                out.print(body);
            }
        } catch (IOException ioe) {
            // Only the message of the IOException is kept.
            throw new JspTagException(ioe.getMessage());
        }

        // jumpPage advances before the test below, so the result tells whether the next page still
        // belongs in the window.
        ++jumpPage;

        // Iteration continues while the next page exists and lies within (maxCount - 1) / 2 pages
        // after the current one. Example: current page 10 and maxCount 4 start the window at 8.
        // This test fails once jumpPage reaches 12, so pages 8 to 11 are shown.
        return ((jumpPage <= dpTag.getTotalPages()) && (jumpPage < (dpTag.getCurrentPage() + (maxCount - 1) / 2 + 1)));
    }
}
