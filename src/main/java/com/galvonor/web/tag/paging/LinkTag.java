package com.galvonor.web.tag.paging;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

/**
 * <p>This is the base class tag handler for the paging link tags that respond with <a> tags back to the user. This
 * handler provides functionality to perform all of the heavy lifting to generate the proper url target. It creates a
 * url with a parameter whose name and value are determined by the attributes of the enclosing DataPagingTag. It also
 * uses the <code>javax.servlet.http.HttpServletResponse.encodeURL()</code> method to perform URL rewriting.</p>
 *
 * <p>Thread safety: This class is mutable and not thread safe.</p>
 *
 */
public abstract class LinkTag extends BodyTagSupport {
    /**
     * <p>Represents the static portion of the target url, this never needs to be assigned more than once as the
     * page paramter is the only dynamic portion of the url.</p>
     */
    private String staticHref = null;

    /**
     * <p>Represents the parent DataPagingTag object.</p>
     */
    private DataPagingTag dpTag = null;

    /**
     * <p>Determine the page number that this particular link will display when clicked on.</p>
     *
     * @return the target page of this tag
     */
    public int getPageNumber() {
        // This relies on dpTag, which setParent resolves before any rendering method runs.
        return getTargetPage(dpTag.getCurrentPage());
    }

    /**
     * <p>Gets a string representation of the page argument to be appended to the target url.</p>
     *
     * @return a string representation of this tags page argument
     */
    public String getPageArgument() {
        // use the url encoded paramter name given to us by the data paging tag and the page number
        return new StringBuffer().append(URLEncoder.encode(dpTag.getPageParameterName())).append("=").append(
                getPageNumber()).toString();
    }

    /**
     * <p>Output the address the link will point when clicked on. This always returns an address regardless if this tag
     * should respond with content.</p>
     *
     * @return a string representation of this links target
     */
    public String getHref() {
        HttpServletResponse response = ((HttpServletResponse) pageContext.getResponse());
        // staticHref always ends in "?" or "&", so appending "name=page" completes the query. For
        // example, "list.jsp?a=1&" plus "p=3" gives "list.jsp?a=1&p=3". encodeURL may then add
        // session information for URL rewriting.
        return response.encodeURL(staticHref + getPageArgument());
    }

    /**
     * <p>Derterming an if the current tag should produce output by comparing the current page of the paging tag to the
     * number of the page the targetted link should be pointing at.</p>
     *
     * @return <code>true</code> if a link should be produced, & <code>false</code> if not
     */
    public boolean shouldIncludeLink() {
        // The target must lie in 1..total. For example, with 5 total pages a target of 0 or 6
        // produces no anchor.
        int targetPage = getTargetPage(dpTag.getCurrentPage());

        // ensure the target page isn't less than 1 && greater than the total number of possible pages
        return (targetPage >= 1) && (targetPage <= dpTag.getTotalPages());
    }

    /**
     * <p>Output the given link or if body content is available, then output the body content as contents of the link
     * anchor.</p>
     *
     * @param contents the contents of the anchor tag
     * @throws JspTagException if the output streawm to the client cannot be obtained
     */
    protected void outputLink(String contents) throws JspTagException {
        // if we should include this link...
        if (shouldIncludeLink()) {
            // When a body was buffered, bodyContent captures pageContext.getOut(). Writing to the
            // previous out sends the anchor to the client instead of into that buffer.
            try {
                // write out the link to the client
                JspWriter out =
                        (bodyContent == null) ? pageContext.getOut() : getPreviousOut();
                out.print("<a href=\"");
                out.print(getHref());
                out.print("\">");
                out.print(contents);
                out.print("</a>");
            } catch (IOException ioe) {
                // unable to get the output writer for the client
                throw new JspTagException(ioe.getMessage());
            }
        }
    }

    /**
     * <p>Defines how to get the target page.</p>
     *
     * @param currentPage the current page
     * @return the target page represented by this link
     */
    protected abstract int getTargetPage(int currentPage);

    /**
     * <p>Performs any initialization tasks prior to the tags contents being processed.</p>
     *
     * @return BodyTag.EVAL_BODY_BUFFERED, signifying the body should be evaluated; the body is buffered if any body
     *         content is to be displayed
     * @throws JspTagException if this tag is not enclosed inside a DataPagingTag
     */
    public int doStartTag() throws JspTagException {
        // make sure we are a child tag of the DataPagingTag
        if (dpTag == null) {
            // not currently enclosed in a DataPagingTag
            throw new JspTagException("LinkTag is not enclosed inside a DataPagingTag");
        }

        // build the static portion of the target url
        buildStaticHref();

        // evaluate the tag body buffering it's output if it produces any
        return BodyTag.EVAL_BODY_BUFFERED;
    }

    /**
     * <p>Resets the state of this tag handler.</p>
     */
    public void release() {
        // Both cached values are cleared so that a pooled handler recomputes the parent and the
        // href on its next use.
        staticHref = null;
        dpTag = null;
        super.release();
    }

    /**
     * <p>Sets the parent for this handler object.</p>
     *
     * @param tag the tag to set as the parent of the current object
     */
    public void setParent(Tag tag) {
        super.setParent(tag);
        // The ancestor search starts from the parent set on the line above, so super.setParent
        // must run first. The lookup yields null outside a DataPagingTag, and doStartTag then
        // rejects the tag.
        dpTag = (DataPagingTag) findAncestorWithClass(this, DataPagingTag.class);
    }

    /**
     * <p>Builds the static portion of the links target. This static portion is the servlet name & paramaters of the
     * parent DataPagingTags enclosing page. All parameter names are url encoded correctly, as are paramater values.
     * Additionally, some parameters are skipped of inclusion in the static portion. See the skipParameters method.</p>
     */
    private void buildStaticHref() {
        // get the current request object
        HttpServletRequest request = ((HttpServletRequest) pageContext.getRequest());

        // get the current servlet name
        staticHref = request.getServletPath();

        // drop the leading path info if any
        staticHref = staticHref.substring(staticHref.lastIndexOf("/") + 1) + "?";

        // build the paramater list & append it to the servlet name
        StringBuffer s = new StringBuffer(staticHref);

        // parameters not to be included in the static portion
        List skipParameters = skipParameters();
        // At this point staticHref is the last servlet path segment plus "?". For example,
        // "/app/list.jsp" gives "list.jsp?", and a path without "/" is kept whole. Parameters
        // follow the request's enumeration order.
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String[] values = request.getParameterValues(name);

            // if we should skip this parameter
            if (skipParameters.contains(name)) {
                // The page parameter is skipped so that getPageArgument's own page value is the
                // only one in the link.
                continue;
            }

            // ensure all values of this paramter get added, each in their own parameter
            for (int i = 0; i < values.length; i++) {
                // add the encoded parameter name
                s.append(URLEncoder.encode(name));
                // Each value becomes its own "name=value&" pair. For example, a=1 and a=2 give
                // "a=1&a=2&". The one-argument URLEncoder.encode uses the platform default
                // charset.
                s.append("=");

                // add the encoded value
                s.append(URLEncoder.encode(values[i]));

                // append add the end of the parameter
                s.append("&");
            }
        }

        // set the final static href
        staticHref = s.toString();
    }

    /**
     * <p>Parameters to skip being included in the static portion of the href. On these parameters, the
     * PageParameterName will always be included & on all subsequenct static href parts.</p>
     *
     * @return the parameters to skip being included in all subsequent static portions of the target url href's
     */
    protected List skipParameters() {
        // create an array list to store the skipable parameter names in
        List parameters = new ArrayList();

        // ensure the DataPagingTag page paramater name is always skipped
        parameters.add(dpTag.getPageParameterName());

        // return the list of parameter names to skip
        return parameters;
    }
}
