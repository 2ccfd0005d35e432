/*
 * Four time units; ordinal follows declaration order, so HOUR is 3.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

public enum GroupType {
    DAY, WEEK, MONTH, HOUR
}
