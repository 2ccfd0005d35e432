/*
 * Pairs a GroupType with a list of ProgressResource points, and nothing here links that unit to
 * the points' dates or spacing, so whoever fills it must keep them consistent.
 */
package com.galvonor.web.tc.rest.longcontest.resources;

import java.util.List;

public class MatchProgressResource
{
    private GroupType groupType;
    private List<ProgressResource> progressResources;

    public GroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(GroupType groupType) {
        this.groupType = groupType;
    }

    public List<ProgressResource> getProgressResources() {
        return progressResources;
    }

    public void setProgressResources(List<ProgressResource> progressResources) {
        this.progressResources = progressResources;
    }
}
