package com.landetec.epwp.entities;

/**
 * The home tab of a user page: the user's latest feed and latest activity, either may be null.
 */
public class AccountHomeResponse {

    private boolean success;
    private DataEntity data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * feed has the shape of a feed list entry and succour the shape of an activity list entry.
     */
    public static class DataEntity {
        private FeedsResponse.FeedEntity feed;
        private PublicWelfareActivityListResponse.DataEntity succour;

        public void setFeed(FeedsResponse.FeedEntity feed) {
            this.feed = feed;
        }

        public void setSuccour(PublicWelfareActivityListResponse.DataEntity succour) {
            this.succour = succour;
        }

        public FeedsResponse.FeedEntity getFeed() {
            return feed;
        }

        public PublicWelfareActivityListResponse.DataEntity getSuccour() {
            return succour;
        }
    }
}
