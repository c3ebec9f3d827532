/*
 * Carries a caller's tag plus the response body filled in on success.
 */
package net.evnofen.sfm.datalayer;

public class WcfQueryTag {

    public String queryTag;
    public String queryResponse;

    public WcfQueryTag() {
    }

    public WcfQueryTag(String queryTag) {
        this.queryTag = queryTag;
    }
}
