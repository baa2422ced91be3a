/*
 * Carries two Strings, address and sengContent, with plain accessors; it does not implement
 * Serializable, unlike the response classes beside it.
 */
package com.landetec.epwp.entities;

/*
发表好人好事
 */
public class DoGoodWorksBean {
    /**
     * Package-private, so classes in com.landetec.epwp.entities can read and write these fields
     * without the accessors.
     */
    String address;
    String sengContent;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSengContent() {
        return sengContent;
    }

    public void setSengContent(String sengContent) {
        this.sengContent = sengContent;
    }
}
