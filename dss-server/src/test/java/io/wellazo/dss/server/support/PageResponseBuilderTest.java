/*
 * Checks PageResponseBuilder's page arithmetic twice: once where the last page is only partly
 * filled, and once where the total divides evenly by the page size.
 */
package io.wellazo.dss.server.support;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.wellazo.dss.common.document.model.PageCondition;
import io.wellazo.dss.common.document.model.PageResponse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PageResponseBuilderTest {

    @Test
    void lastPartialPageEndsAfterTheLastRecord() {
        PageCondition condition = PageCondition.instance();
        condition.setPageSize(5);
        condition.setCurrentPage(3);

        // Page 3 of size 5 starts at record (3-1)*5+1 = 11. The two items end it at 11+2 = 13, one
        // past the last record. Twelve records need ceil(12/5) = 3 pages.
        PageResponse page = PageResponseBuilder.build(Arrays.asList("k", "l"), 12, condition, null);

        assertEquals(3, page.getTotalPage());
        assertEquals(11, page.getBeginIndex());
        assertEquals(13, page.getEndIndex());
        assertEquals(12, page.getTotalRecord());
    }

    @Test
    void fullPagesCountNoExtraPage() {
        PageCondition condition = PageCondition.instance();
        condition.setPageSize(5);

        // No current page is set, yet a begin index of 1 is expected, so an unset page must act as
        // page 1. Ten records fill exactly 10/5 = 2 pages with no extra page.
        PageResponse page = PageResponseBuilder.build(Arrays.asList("a", "b", "c", "d", "e"), 10, condition, null);

        assertEquals(2, page.getTotalPage());
        assertEquals(1, page.getBeginIndex());
        assertEquals(6, page.getEndIndex());
    }
}
