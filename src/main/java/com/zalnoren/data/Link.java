/*
 * A named website link; parsing cannot fail, and an absent Name or Website key gives an empty
 * string.
 */
package com.zalnoren.data;

import org.json.JSONObject;

public class Link {
    private String name;
    private String website;

    public static Link getLink(JSONObject response) {
        Link link = new Link();
        link.name = response.optString("Name");
        link.website = response.optString("Website");
        return link;
    }

    public String getName() {
        return name;
    }

    public String getWebsite() {
        return website;
    }
}
