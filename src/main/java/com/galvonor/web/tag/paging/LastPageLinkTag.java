package com.galvonor.web.tag.paging;

/**
 * <p>A handler object for the LastPageLink tag.</p>
 *
 * <p>Thread safety: This class is mutable and not thread safe.</p>
 *
 */
public class LastPageLinkTag extends NavigationPageLinkTag {
    /**
     * The target page is the total number of pages.
     */
    protected int getTargetPage(int currentPage) {
        // currentPage is unused; the link always points at the last page, even when that page is
        // already shown.
        return ((DataPagingTag) findAncestorWithClass(this, DataPagingTag.class)).getTotalPages();
    }
}
