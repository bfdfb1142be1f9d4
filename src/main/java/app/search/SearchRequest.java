/*
 * Holds a search query text and its page number.
 */
package app.search;

public class SearchRequest {
    public String query;
    public int page;

    public SearchRequest(String query, int page) {
        this.query = query;
        this.page = page;
    }
}
