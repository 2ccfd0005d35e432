package com.galvonor.web.tag.paging;

import java.util.Collection;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>This tag encloses the paging tags. It holds the data to page through, the page size and the name of the request
 * parameter that carries the current page. The current page is read from that parameter when the tag starts: when it
 * is missing or not a number, the first page is shown; it is kept within 1 and the total number of pages.</p>
 *
 * <p>If an id is given, the tag is exposed under it in the page context. Its body is included.</p>
 *
 * <p>Thread safety: This class is mutable and not thread safe.</p>
 *
 */
public class DataPagingTag extends TagSupport {
    /**
     * <p>The data to page through.</p>
     */
    private Collection data = null;

    /**
     * <p>The number of items on a page.</p>
     */
    private int pageSize = 0;

    /**
     * <p>The name of the request parameter that carries the current page.</p>
     */
    private String pageParameterName = null;

    /**
     * <p>The current page, one based.</p>
     */
    private int currentPage = 1;

    /**
     * <p>Reads the current page from the request, exposes this tag under its id and includes the body.</p>
     *
     * @return EVAL_BODY_INCLUDE
     */
    public int doStartTag() {
        currentPage = 1;

        String value = pageContext.getRequest().getParameter(pageParameterName);
        if (value != null) {
            try {
                currentPage = Math.max(1, Math.min(Integer.parseInt(value), getTotalPages()));
            } catch (NumberFormatException nfe) {
                // not a number, stay on the first page
            }
        }

        String id = getId();
        if (id != null) {
            pageContext.setAttribute(id, this);
        }

        return EVAL_BODY_INCLUDE;
    }

    /**
     * <p>Gets the total number of pages: the data size over the page size rounded up, at least 1.</p>
     *
     * @return the total number of pages
     */
    public int getTotalPages() {
        return Math.max(1, (data.size() + pageSize - 1) / pageSize);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public Collection getData() {
        return data;
    }

    public void setData(Collection data) {
        this.data = data;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageParameterName() {
        return pageParameterName;
    }

    public void setPageParameterName(String pageParameterName) {
        this.pageParameterName = pageParameterName;
    }

    /**
     * <p>Resets the state of this tag handler.</p>
     */
    public void release() {
        data = null;
        pageSize = 0;
        pageParameterName = null;
        currentPage = 1;
        super.release();
    }
}
