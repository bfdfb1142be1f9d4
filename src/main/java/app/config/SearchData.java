package app.config;

import java.io.Serializable;

/**
 * The search term handed from the login screen to the search screen.
 */
public class SearchData implements Serializable {

    private String search;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
