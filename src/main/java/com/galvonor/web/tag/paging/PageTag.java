package com.galvonor.web.tag.paging;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>This tag allows to control contents that should be processed only for specific pages of the DataPagingTag.</p>
 *
 * Attributes:
 *
 * <!ELEMENT page (#PCDATA)>
 *
 * <!ATTLIST page
 *  pageTypes CDATA #IMPLIED
 * >
 *
 * <dl>
 *   <dt>PageTag.pageTypes (optional)</dt>
 *   <dd>Provides a delimited list of values, of type String, indicating what pages or groups of pages this tag should
 *     display on. See the possible values below for details. The default page types value is <code>null</code>, in
 *     which case, this tag will display in every page.</dd>
 * </dl>
 *
 * <p>pageTypes possible values are the following:</p>
 *
 * <dl>
 *   <dt>single</dt>
 *   <dd>Displayed when there is only one page.</dd>
 *   <dt>first</dt>
 *   <dd>The first page is displayed if there is more than one.</dd>
 *   <dt>middle</dt>
 *   <dd>Each page that it is not the first or is not the last (but there must be at least three of them to display) is
 *     displayed.</dd>
 *   <dt>last</dt>
 *   <dd>Only the last page is displayed if there is more than 1.</dd>
 * </dl>
 *
 * <p>The contents of the <page> tag will be displayed only on the pages that match any of the page types.</p>
 *
 * <p>Thread safety: This class is mutable and not thread safe.</p>
 *
 */
public class PageTag extends TagSupport {
    /**
     * <p>Page type for the only page when there is a single page.</p>
     */
    public static final String PAGE_SINGLE = "single";

    /**
     * <p>Page type for the first of several pages.</p>
     */
    public static final String PAGE_FIRST = "first";

    /**
     * <p>Page type for pages that are neither the first nor the last.</p>
     */
    public static final String PAGE_MIDDLE = "middle";

    /**
     * <p>Page type for the last of several pages.</p>
     */
    public static final String PAGE_LAST = "last";

    /**
     * <p>The page types this tag should show on. This is <code>null</code> by default.</p>
     *
     * @see #setPageTypes(String)
     */
    private Set pageTypes = null;

    /**
     * <p>Sets the values for the pageTypes property of this tag.</p>
     */
    public void setPageTypes(String t) throws JspTagException {
        // ensure the string is not null
        if (t == null) {
            // An explicit null is rejected. Only a tag whose setter never ran keeps pageTypes null
            // and shows on every page.
            throw new JspTagException("pageTypes is null");
        }

        // tokenize by space or comma
        StringTokenizer st = new StringTokenizer(t, " ,");

        // ensure there are some tokens
        if (st.countTokens() == 0) {
            // A value holding only separators, such as " , ", yields zero tokens and is rejected.
            throw new JspTagException("pageTypes does not contain values");
        }

        // we know that there are at least one element so go ahead and instantize the page types set
        pageTypes = new HashSet();

        // loop through each token & ensure it is eigher single, first, middle or last, if not throw an exception
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // Matching is case-sensitive, so "First" is rejected. Duplicate tokens collapse into
            // one set entry.
            if (!token.equals(PAGE_SINGLE)
                    && !token.equals(PAGE_FIRST)
                    && !token.equals(PAGE_MIDDLE)
                    && !token.equals(PAGE_LAST)) {
                // Tokens accepted before the invalid one stay in the newly created set when this
                // throws.
                throw new JspTagException("pageTypes contain some invalid value");
            }

            // add the token to the page types
            pageTypes.add(token);
        }
    }

    /**
     * The checks run in order: enclosing tag, empty data, no page types, then page position. Only
     * one branch can match, and the single page is never treated as first or last.
     */
    public int doStartTag() throws JspTagException {
        // get our enclosing DataPagingTag object
        DataPagingTag dpTag = (DataPagingTag) findAncestorWithClass(this, DataPagingTag.class);

        // check if this tag is a child of the DataPagingTag tag
        if (dpTag == null) {
            // not currently enclosed in a DataPagingTag
            throw new JspTagException("PageTag is not enclosed inside a DataPagingTag");
        }

        // if there is no data to display on any page, do not show this tag
        if (dpTag.getData().isEmpty()) {
            // Empty data is tested before pageTypes, so even a tag without page types is hidden
            // when there is nothing to show.
            return SKIP_BODY;
        }

        // if the page types are not defined just show the tag in any page
        if (pageTypes == null) {
            return EVAL_BODY_INCLUDE;
        }

        // we verify the page
        int totalPages = dpTag.getTotalPages();

        // there is just one page
        if (totalPages == 1) {
            // only show on page 1 if single is included in the page types
            if (pageTypes.contains(PAGE_SINGLE)) {
                return EVAL_BODY_INCLUDE;
            }
        } else {
            // With two pages, page 1 is first and page 2 is last, so "middle" needs at least three
            // pages before it can match.
            int currentPage = dpTag.getCurrentPage();

            // first page, display the tag only if first is included in pageTypes
            if (currentPage == 1) {
                if (pageTypes.contains(PAGE_FIRST)) {
                    return EVAL_BODY_INCLUDE;
                }
            } else {
                // the last page, display the tag only if last is included in pageTypes
                if (currentPage == totalPages) {
                    if (pageTypes.contains(PAGE_LAST)) {
                        return EVAL_BODY_INCLUDE;
                    }
                } else {
                    // middle page, display if pageTypes includes middle
                    if (pageTypes.contains(PAGE_MIDDLE)) {
                        return EVAL_BODY_INCLUDE;
                    }
                }
            }
        }

        // This is reached when the page's own type is not listed. For example, "first,last" on a
        // single-page result shows nothing.
        return SKIP_BODY;
    }

    public void release() {
        // Once cleared, a reused handler shows on every page unless setPageTypes is called again.
        pageTypes = null;
        super.release();
    }
}
