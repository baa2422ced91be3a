/*
 * Holds a paged response envelope whose payload is one DataEntity of site settings. Each setter
 * stores its argument without checks and each getter returns the stored value, so nothing is
 * validated or converted here. Until a setter runs, success is false, the three counters are 0 and
 * data is null, so a caller must check data before reading from it.
 */
package com.landetec.epwp.entities;

public class AboutUsResponse {

    /**
     * A single object, not a list as in CommentsResponse, so each response carries one settings
     * record.
     */
    private DataEntity data;
    private boolean success;
    /**
     * page, allcount and allpage are plain ints with no relation enforced between them; a page
     * larger than allpage is stored as given.
     */
    private int page;
    private int allcount;
    private int allpage;

    /**
     * Replaces the whole payload reference; passing null is accepted and makes getData return
     * null.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Returns false both for an explicit failure and for an object whose setSuccess was never
     * called.
     */
    public boolean isSuccess() {
        return success;
    }

    public int getPage() {
        return page;
    }

    public int getAllcount() {
        return allcount;
    }

    public int getAllpage() {
        return allpage;
    }

    /**
     * Static nested, so it can be created without an enclosing AboutUsResponse and attached later
     * with setData.
     */
    public static class DataEntity {

        /**
         * Every field of this type is a String, including flags such as site_closed and web_closed
         * and the count site_online_count, so callers must parse them and handle null or
         * non-numeric text themselves.
         */
        private String site_closed;
        private String site_name;
        private String site_slogan;
        private String site_header_keywords;
        private String site_header_description;
        private String site_company;
        private String site_footer;
        private String site_footer_des;
        private String attach;
        private String site_logo;
        private String site_qr_code;
        private String sina_weibo_link;
        private String login_bg;
        /**
         * Stored independently of site_closed; nothing here ties a reason to a closed state.
         */
        private String site_closed_reason;
        private String sys_domain;
        private String sys_nickname;
        private String sys_email;
        private String home_page;
        private String sys_version;
        /**
         * Kept as text; for example a value of 12 arrives as the string 12 and needs
         * Integer.parseInt, which throws NumberFormatException on empty or non-numeric input.
         */
        private String site_online_count;
        private String site_rewrite_on;
        private String web_closed;
        private String site_analytics_code;

        public void setSite_closed(String site_closed) {
            this.site_closed = site_closed;
        }

        public void setSite_name(String site_name) {
            this.site_name = site_name;
        }

        public void setSite_slogan(String site_slogan) {
            this.site_slogan = site_slogan;
        }

        public void setSite_header_keywords(String site_header_keywords) {
            this.site_header_keywords = site_header_keywords;
        }

        public void setSite_header_description(String site_header_description) {
            this.site_header_description = site_header_description;
        }

        public void setSite_company(String site_company) {
            this.site_company = site_company;
        }

        public void setSite_footer(String site_footer) {
            this.site_footer = site_footer;
        }

        public void setSite_footer_des(String site_footer_des) {
            this.site_footer_des = site_footer_des;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setSite_logo(String site_logo) {
            this.site_logo = site_logo;
        }

        public void setSite_qr_code(String site_qr_code) {
            this.site_qr_code = site_qr_code;
        }

        public void setSina_weibo_link(String sina_weibo_link) {
            this.sina_weibo_link = sina_weibo_link;
        }

        public void setLogin_bg(String login_bg) {
            this.login_bg = login_bg;
        }

        public void setSite_closed_reason(String site_closed_reason) {
            this.site_closed_reason = site_closed_reason;
        }

        public void setSys_domain(String sys_domain) {
            this.sys_domain = sys_domain;
        }

        public void setSys_nickname(String sys_nickname) {
            this.sys_nickname = sys_nickname;
        }

        public void setSys_email(String sys_email) {
            this.sys_email = sys_email;
        }

        public void setHome_page(String home_page) {
            this.home_page = home_page;
        }

        public void setSys_version(String sys_version) {
            this.sys_version = sys_version;
        }

        public void setSite_online_count(String site_online_count) {
            this.site_online_count = site_online_count;
        }

        public void setSite_rewrite_on(String site_rewrite_on) {
            this.site_rewrite_on = site_rewrite_on;
        }

        public void setWeb_closed(String web_closed) {
            this.web_closed = web_closed;
        }

        public void setSite_analytics_code(String site_analytics_code) {
            this.site_analytics_code = site_analytics_code;
        }

        /**
         * Returns the raw text with no interpretation, so comparing it to a flag value is up to
         * the caller.
         */
        public String getSite_closed() {
            return site_closed;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getSite_slogan() {
            return site_slogan;
        }

        public String getSite_header_keywords() {
            return site_header_keywords;
        }

        public String getSite_header_description() {
            return site_header_description;
        }

        public String getSite_company() {
            return site_company;
        }

        public String getSite_footer() {
            return site_footer;
        }

        public String getSite_footer_des() {
            return site_footer_des;
        }

        public String getAttach() {
            return attach;
        }

        public String getSite_logo() {
            return site_logo;
        }

        public String getSite_qr_code() {
            return site_qr_code;
        }

        public String getSina_weibo_link() {
            return sina_weibo_link;
        }

        public String getLogin_bg() {
            return login_bg;
        }

        /**
         * May be null even when getSite_closed returns a value, because the two are set
         * separately.
         */
        public String getSite_closed_reason() {
            return site_closed_reason;
        }

        public String getSys_domain() {
            return sys_domain;
        }

        public String getSys_nickname() {
            return sys_nickname;
        }

        public String getSys_email() {
            return sys_email;
        }

        public String getHome_page() {
            return home_page;
        }

        public String getSys_version() {
            return sys_version;
        }

        public String getSite_online_count() {
            return site_online_count;
        }

        public String getSite_rewrite_on() {
            return site_rewrite_on;
        }

        /**
         * Separate from getSite_closed; the two may hold different values and this code does not
         * combine them.
         */
        public String getWeb_closed() {
            return web_closed;
        }

        /**
         * Returns whatever text was stored, unmodified; this class never runs or inspects it.
         */
        public String getSite_analytics_code() {
            return site_analytics_code;
        }
    }
}
